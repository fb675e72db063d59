/*
 * Holds the update logic for the blocked-access sheet. The state is a data-free singleton. A
 * logout click returns the state unchanged along with an effect that logs out through the auth
 * manager. A contact-support click returns the state with no effects.
 */
package com.privovik.commander.screens.subscription_flow.access_blocked

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.Effekt
import javax.inject.Inject

object AccessBlocked {

    class Deps @Inject constructor(
        val authManager: AuthManager,
        val barber: UserBarber
    )

    sealed class Msg {
        object OnLogoutClicked : Msg()
        object OnContactSupportClicked : Msg()
    }

    /**
     * This is a Parcelable singleton: it writes a single int and reads it back when restored, then
     * returns the same object, so restored state is always this one instance.
     */
    object State : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel): State {
                source.readInt()
                return State
            }

            override fun newArray(size: Int): Array<out State?> = arrayOfNulls(size)
        }
    }

    fun init(): Upd<State, Msg, Deps> = State.with(noEffects())

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            Msg.OnLogoutClicked -> state.with(Effects.Logout)
            Msg.OnContactSupportClicked -> state.with(noEffects())
        }
    }

    object Effects {

        /**
         * The logout call gets the AuthManager from the Deps passed in when the effect runs.
         */
        object Logout : Effekt<Deps, Msg> by Effekt.idle({ it.authManager.logout() })
    }
}
