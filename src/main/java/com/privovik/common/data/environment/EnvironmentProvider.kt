/*
 * Chooses which backend environment the app talks to, from a fixed list of four. get reads the
 * saved name from shared preferences and falls back to the injected default key. changeEnvironment
 * checks a name against the list and saves it, so later get calls return that entry.
 */
package com.privovik.common.data.environment

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

private const val ENVIRONMENT_PREFS_KEY = "current_environment"

class EnvironmentProvider @Inject constructor(
    @EnvironmentKey private val defaultEnvironmentKey: String,
    private val sharedPreferences: SharedPreferences
) : Provider<Environment> {

    val environments = listOf(
        Environment("dev", "https://api-dev.privovik.com/v1/"),
        Environment("qa", "https://api-qa-1.privovik.com/v1/"),
        Environment("staging", "https://api-staging-1.privovik.com/v1/"),
        Environment("production", "https://api.privovik.com/v1/")
    )

    /**
     * Example: a saved "qa" returns the qa entry; a saved "beta" logs an error and returns the
     * default key's entry, or dev (the first entry) if the default key matches nothing either.
     */
    override fun get(): Environment {
        val name = sharedPreferences.getString(ENVIRONMENT_PREFS_KEY, null)
            ?: defaultEnvironmentKey

        val environment = environments.find { it.name == name }
        if (environment != null) {
            return environment
        } else {
            Timber.e("Illegal environment specified: %s. Please, check if everything is correct", name)
            return environments.find { it.name == defaultEnvironmentKey } ?: environments.first()
        }
    }

    fun changeEnvironment(environmentName: String) {
        // Unknown names throw instead of being saved, so this method never stores a name outside
        // the list.
        val selectedEnvironment = environments.find { it.name == environmentName }
            ?: throw IllegalArgumentException("Only one of the next environments are supported: ${environments.joinToString(", ") { it.name }}")
        // commit writes to disk before returning, so the choice persists even if the process ends
        // right after.
        sharedPreferences.edit().putString(ENVIRONMENT_PREFS_KEY, selectedEnvironment.name).commit()
    }
}
