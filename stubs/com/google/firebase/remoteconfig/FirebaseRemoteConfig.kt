// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig
// (firebase-config, not served here). There is no config server, so nothing is ever fetched: the
// values are the defaults the app sets.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    /** Nothing is fetched, so the fetch interval changes nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) { defaults.forEach { (key, value) -> this.defaults[key] = value.toString() } }
        return Tasks.forResult(null)
    }

    /** Succeeds with false: no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean?> = Tasks.forResult(false)

    fun getLong(key: String): Long = value(key).asLong()

    fun getBoolean(key: String): Boolean = value(key).asBoolean()

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = synchronized(defaults) { defaults.keys.associateWith { value(it) } }

    private fun value(key: String) = FirebaseRemoteConfigValue(synchronized(defaults) { defaults[key] })

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

/** A config value; a key without one reads as 0 or false. */
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString(): String = value ?: ""

    fun asLong(): Long = value?.toLongOrNull() ?: 0L

    fun asBoolean(): Boolean = value.equals("true", ignoreCase = true)
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
