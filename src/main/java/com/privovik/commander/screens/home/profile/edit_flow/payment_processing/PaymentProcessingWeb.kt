/*
 * Holds the update logic for a screen that shows a web page inside the app. init builds a State
 * with the page address and three localStorage setItem scripts, and restore and update return a
 * new State paired with effects. Deps supplies the router and the auth state. The state starts in
 * processing mode and leaves it only when the page reports that it has finished loading. A back
 * message exits through the router.
 */
package com.privovik.commander.screens.home.profile.edit_flow.payment_processing

import android.os.Parcelable
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

object PaymentProcessingWeb {

    /**
     * The scripts are built here so the view only has to evaluate them. Each one stores a value
     * from the auth state, or the app version, under a fixed key.
     */
    fun init(authState: AuthState.Barber, version: String): Upd<State, Msg, Deps> = with(
        State(
            tokenCommand = "localStorage.setItem('token', '${authState.authToken}');",
            shopCommand = "localStorage.setItem('shop', '${authState.selectedBarber!!.shop.id}');",
            versionCommand = "localStorage.setItem('wrapper_app_version', '${version}');",
            url = "https://app.barbershop-payments.example/barber/settings/bank-account?containerApp=true",
            isProcessing = true
        ),
        noEffects()
    )

    /**
     * A restored state goes back into processing, so the loading indicator shows until the page
     * finishes loading again.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = with(
        state.copy(isProcessing = true),
        noEffects()
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnLoadingCompleted -> with(
                state.copy(isProcessing = false),
                noEffects()
            )
            is Msg.OnBackClicked -> with(
                state,
                NavigationEffects.Exit<Deps, Msg> { router }
            )
        }
    }

    @Parcelize
    data class State(
        val tokenCommand: String,
        val shopCommand: String,
        val versionCommand: String,
        val url: String,
        val isProcessing: Boolean
    ) : Parcelable

    sealed class Msg {
        object OnLoadingCompleted : Msg()
        object OnBackClicked : Msg()
    }

    object Effects

    class Deps @Inject constructor(
        val router: Router,
        val authState: AuthState.Barber
    )
}
