/*
 * Decides whether the user is sent to the old or the new app, and keeps that choice as a boolean
 * in shared preferences. Whether the stored key exists at all marks whether a choice was ever
 * made, so getRedirect writes it on first launch and later calls only read it back. useNewApp also
 * raises a what's-new flag, which whatsNewShown clears. Each switch logs an analytics event and
 * sets a generation super property.
 */
package com.privovik.commander.data.features.auth

import android.content.SharedPreferences
import androidx.core.content.edit
import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.analytics.Events
import com.privovik.squirecommander.app.NewCommanderOpener
import com.privovik.squirecommander.data.managers.SessionManager
import javax.inject.Inject

class AppsRedirectionManager @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val sessionManager: SessionManager,
) : NewCommanderOpener {

    /**
     * Reads the stored choice without writing it, so before any choice exists it yields OLD
     * because isOldAppUsing defaults to true.
     */
    val initialRedirect: RedirectToApp
        get() = when (isOldAppUsing) {
            true -> RedirectToApp.OLD
            false -> RedirectToApp.NEW
        }

    fun getRedirect(barber: UserBarber): RedirectToApp {
        return when (isFirstLaunch) {
            // The first launch always starts on the old app
            true -> {
                // Writing the key here makes isFirstLaunch false from now on, so the next call
                // falls through to the stored choice.
                useOldApp()
                RedirectToApp.OLD
            }

            false -> when (isOldAppUsing) {
                true -> RedirectToApp.OLD
                false -> RedirectToApp.NEW
            }
        }
    }

    val isOldAppUsing: Boolean
        get() = sharedPreferences.getBoolean(IS_OLD_APP_USING_KEY, true)

    val isNewAppUsing: Boolean
        get() = !isOldAppUsing

    fun useOldApp() {
        sharedPreferences.edit {
            putBoolean(IS_OLD_APP_USING_KEY, true)
        }
        CommanderApp.analytics.track("App version switched", Events.NEW_GENERATION_PARAM)
        CommanderApp.analytics.superProperties(mapOf("generation" to "OldCommander"))
    }

    override fun useNewApp() {
        sharedPreferences.edit {
            putBoolean(IS_OLD_APP_USING_KEY, false)
        }
        sharedPreferences.edit {
            putBoolean(SHOULD_SHOW_WHATS_NEW, true)
        }
        CommanderApp.analytics.track("App version switched", Events.OLD_GENERATION_PARAM)
        CommanderApp.analytics.superProperties(mapOf("generation" to "NewCommander"))
    }

    fun whatsNewShown() {
        sharedPreferences.edit {
            putBoolean(SHOULD_SHOW_WHATS_NEW, false)
        }
    }

    fun shouldShowWhatsNew(): Boolean =
        sharedPreferences.getBoolean(SHOULD_SHOW_WHATS_NEW, false)

    /**
     * True only while the key has never been written; useOldApp and useNewApp both write it.
     */
    val isFirstLaunch
        get() = !sharedPreferences.contains(IS_OLD_APP_USING_KEY)

    override val newAppActivity: Class<*>
        get() = MainActivity::class.java

    companion object {
        private const val IS_OLD_APP_USING_KEY = "IS_OLD_APP_USING"
        private const val SHOULD_SHOW_WHATS_NEW = "SHOULD_SHOW_WHATS_NEW"
    }
}
