/*
 * Drives the authentication flow as an update function. `init` emits one `Start` message built
 * from the current auth state and the injected password reset token, and `update` chooses the
 * first screens from that message. Later messages wrap the outputs of child screens, and `update`
 * turns each one into a navigation effect. `router` moves between screens inside the flow, while
 * `parentRouter` leaves the flow for the logged-in or old app. `State` holds no data, so every
 * branch returns it unchanged and only the effect differs.
 */
package com.privovik.commander.screens.auth_flow

import android.os.Parcelable
import com.privovik.commander.android.main.FlowNavigation
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.auth.RedirectToApp
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.auth_flow.choose_barber.ChooseBarber
import com.privovik.commander.screens.auth_flow.login.Login
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword
import com.privovik.commander.screens.auth_flow.recover_successful.RecoverSuccessful
import com.privovik.commander.screens.auth_flow.set_password.SetPassword
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.toothpick.InjectableString
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import timber.log.Timber

object AuthFlow {

    /**
     * The auth state and token are read when this effect runs, and `Start` carries those values
     * into `update`.
     */
    val init: Upd<State, Msg, Deps> = State with Effekt.single { deps ->
        Msg.Start(
            authState = deps.authManager.state,
            passwordResetToken = deps.passwordResetToken.value,
        )
    }

    fun update(
        msg: Msg,
        state: State
    ): Upd<State, Msg, Deps> = when (msg) {
        is Msg.LoginMsg -> when (msg.output) {
            is Login.Output.LoggedIn -> handleSuccessfulLogin(msg.output, state)
        }
        is Msg.Start -> {
            // A pending password reset wins over a barber that still has to be chosen
            val effect: Effekt<Deps, Msg> = when {
                // `NewRootChain` makes the array the whole back stack with the last screen on top,
                // so login sits beneath set password.
                msg.passwordResetToken != null -> NavigationEffects.NewRootChain(
                    arrayOf(Screens.Auth.login(), Screens.Auth.setPassword(msg.passwordResetToken)),
                ) { router }
                // A barber login with no barber chosen yet opens the chooser on top of login,
                // listing `user.barbers`.
                msg.authState is AuthState.Barber && msg.authState.selectedBarber == null -> NavigationEffects.NewRootChain(
                    arrayOf(Screens.Auth.login(), Screens.Auth.chooseBarber(msg.authState.user.barbers)),
                ) { router }
                else -> NavigationEffects.Replace(Screens.Auth.login()) { router }
            }
            // Every branch leaves the stateless `State` as it is and only adds the navigation
            // effect.
            state with effect
        }
        is Msg.RecoverSuccessfulMsg -> state with when (msg.output) {
            is RecoverSuccessful.Output.ReturnToLogin -> {
                // `NewRoot` clears the recovery screens from the stack, so back from login cannot
                // return to them.
                NavigationEffects.NewRoot(Screens.Auth.login()) { router }
            }
            is RecoverSuccessful.Output.Close -> {
                NavigationEffects.Exit { router }
            }
        }
        is Msg.SetPasswordMsg -> state with when (msg.output) {
            is SetPassword.Output.PasswordSet -> {
                // Uses `parentRouter` because finishing the password step leaves the auth flow for
                // the logged-in flow.
                NavigationEffects.Replace(Screens.LoggedIn.flow()) { parentRouter }
            }
            is SetPassword.Output.Close -> NavigationEffects.Exit { router }
        }
        is Msg.RecoverPasswordMsg -> state with when (msg.output) {
            is RecoverPassword.Output.Close -> NavigationEffects.Exit { router }
            is RecoverPassword.Output.Success -> {
                // `Replace` swaps the recovery form for the success screen, so the form is not
                // left underneath it.
                NavigationEffects.Replace(Screens.Auth.recoverSuccessful()) { router }
            }
        }
        is Msg.ChooseBarberMsg -> {
            // Only back and barber choice are handled here; every other chooser message produces
            // no effect.
            when (val msg = msg.msg) {
                is ChooseBarber.Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
                is ChooseBarber.Msg.OnBarberChosen -> state with Effects.RedirectToCertainApp(msg.barber!!)
                else -> state with noEffects()
            }
        }
        is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
    }

    private fun handleSuccessfulLogin(
        output: Login.Output.LoggedIn,
        state: State
    ): Upd<State, Msg, Deps> {
        // Login is expected to end in barber auth; the chooser is shown only when no barber is
        // selected yet.
        return when (val authState = output.authState) {
            is AuthState.Barber -> {
                val effect: Effekt<Deps, Msg> = if (authState.selectedBarber == null) {
                    // `NavigateTo` pushes the chooser above login, unlike start-up, which rebuilds
                    // the whole stack.
                    NavigationEffects.NavigateTo(Screens.Auth.chooseBarber(authState.user.barbers)) { router }
                } else {
                    Effects.RedirectToCertainApp(authState.selectedBarber!!)
                }
                state with effect
            }
            else -> {
                // Any other auth state is only logged, so with no navigation the user stays on the
                // login screen.
                Timber.e("Expected to get barber auth but got: $authState")
                state with noEffects()
            }
        }
    }

    object Effects {
        /**
         * Asks `AppsRedirectionManager` which app serves the barber, then navigates on the main
         * thread through `parentRouter`.
         */
        data class RedirectToCertainApp(
            val barber: UserBarber
        ) : Effekt<Deps, Msg> by Effekt.onMain.idle(
            { deps ->
                when (deps.appsRedirectionManager.getRedirect(barber)) {
                    RedirectToApp.NEW -> {
                        // `NEW` replaces the current flow screen with the logged-in flow.
                        deps.parentRouter.replaceScreen(Screens.LoggedIn.flow())
                    }
                    RedirectToApp.OLD -> {
                        // `OLD` makes the old main screen the new root, clearing the parent stack.
                        deps.parentRouter.newRootScreen(Screens.OldCommander.main())
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Has no fields; it is `Parcelable` only so it can be saved like any other flow state.
     */
    @Parcelize
    object State : Parcelable

    sealed class Msg {
        class LoginMsg(
            val output: Login.Output
        ) : Msg()

        class RecoverPasswordMsg(
            val output: RecoverPassword.Output
        ) : Msg()

        class SetPasswordMsg(
            val output: SetPassword.Output
        ) : Msg()

        class RecoverSuccessfulMsg(
            val output: RecoverSuccessful.Output
        ) : Msg()

        class ChooseBarberMsg(
            val msg: ChooseBarber.Msg
        ) : Msg()

        /**
         * `passwordResetToken` is null when no reset is pending; a non-null value sends the user
         * straight to set password.
         */
        class Start(
            val authState: AuthState,
            val passwordResetToken: String?,
        ) : Msg()

        object OnBackClicked : Msg()
    }

    class Deps @Inject constructor(
        val passwordResetToken: InjectableString,
        val authManager: AuthManager,
        @FlowNavigation
        val parentRouter: Router,
        val router: Router,
        val appsRedirectionManager: AppsRedirectionManager,
    )
}
