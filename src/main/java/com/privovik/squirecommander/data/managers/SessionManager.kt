/*
 * Tracks the login session and the chosen barber in SharedPreferences. A session counts as open
 * while a token key is stored, even an empty one; closing it drops the token and wipes the whole
 * default Realm.
 */
package com.privovik.squirecommander.data.managers

import android.content.SharedPreferences
import com.privovik.squirecommander.app.OldCommander
import com.privovik.squirecommander.data.entity.Barber
import io.realm.Realm
import javax.inject.Inject

class SessionManager @Inject constructor(@OldCommander private val prefs: SharedPreferences) {

    private val tokenKey = "token"
    private val currentBarberKey = "current_barber_id"


    fun isSessionOpened(): Boolean {
        return prefs.contains(tokenKey)
    }

    fun openSessionWithToken(token: String) {
        prefs.edit().putString(tokenKey, token).apply()
    }

    fun closeSession() {
        prefs.edit().remove(tokenKey).apply()
        // The current barber id is not removed, so currentBarberId still returns it afterwards.
        Realm.getDefaultInstance().executeTransaction {
            it.deleteAll()
        }
    }

    val token: String get() = prefs.getString(tokenKey, "") ?: ""


    fun setBarber(barber: Barber) {
        // Listeners on barberSwitch are told before the id is saved; both overloads do the same.
        SyncData.barberSwitch.onNext(barber.id)
        prefs.edit().putString(currentBarberKey, barber.id).apply()
    }

    fun setBarber(barberId: String) {
        SyncData.barberSwitch.onNext(barberId)
        prefs.edit().putString(currentBarberKey, barberId).apply()
    }

    val currentBarberId: String?
        get() = prefs.getString(currentBarberKey, null)

}
