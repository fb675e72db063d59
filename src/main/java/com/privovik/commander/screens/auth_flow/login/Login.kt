/*
 * Runs the login screen as a model-view-update loop. Logic.update folds each Msg into an immutable
 * State and returns the effects to run, and those effects call the auth services held in Deps,
 * feeding their results back as LoginResult or RequestPasswordResult messages. Typing an email or
 * password recomputes readyToProceed. Login sets loading and starts one request, and a result
 * message later clears loading. A Barber auth state is passed up to the ParentListener, an HTTP
 * 412 login failure switches to fetching a password reset token for the set-password screen, and
 * other outcomes show a global error.
 */
package com.privovik.commander.screens.auth_flow.login

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthRepository
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.auth.ResetPasswordResponse
import com.privovik.commander.screens.Screens
import com.privovik.common.external.WebPageOpener
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.common.utils.isValidEmail
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object Login {

    /**
     * Receives the screen's Output; the NotifyParent effect is the only caller in this code.
     */
    interface ParentListener {
        fun handleLoginOutput(output: Output)
    }

    class Deps @Inject constructor(
        val router: Router,
        val authManager: AuthManager,
        val authRepository: AuthRepository,
        val webPageOpener: WebPageOpener,
        val parentListener: ParentListener,
        val globalErrorManager: GlobalErrorManager,
    )

    /**
     * loading stays true from Login until a result message resets it; readyToProceed is always
     * derived from email and password and never set on its own.
     */
    data class State(
        val loading: Boolean = false,
        val readyToProceed: Boolean = false,
        val email: String = "",
        val password: String = "",
    )

    sealed class Output {
        data class LoggedIn(
            val authState: AuthState
        ) : Output()
    }

    sealed class Msg {
        class LoginResult(val result: Try<AuthState>) : Msg()
        class RequestPasswordResult(
            val result: Try<ResetPasswordResponse>
        ) : Msg()

        class EmailUpdated(val input: String) : Msg()
        class PasswordUpdated(val input: String) : Msg()
        object LearnAboutCommander : Msg()
        object ForgotPassword : Msg()
        object Login : Msg()
    }

    object Logic {
        /**
         * Starts from the default State, with nothing loading, empty fields and no effects to run.
         */
        val initialUpdate: Upd<State, Msg, Deps> = State().with(noEffects())

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
            return when (msg) {
                is Msg.LoginResult -> handleLoginResult(msg, state)
                is Msg.RequestPasswordResult -> handleRequestPasswordResult(msg, state)
                is Msg.EmailUpdated -> {
                    // Both fields go through the same helper, so readyToProceed is recomputed
                    // against the current value of the other field as well.
                    state.handleEmailPasswordChange(
                        msg.input, state.password
                    ).with(noEffects())
                }
                is Msg.PasswordUpdated -> {
                    state.handleEmailPasswordChange(
                        state.email, msg.input
                    ).with(noEffects())
                }

                is Msg.Login -> handleLogin(state)
                is Msg.LearnAboutCommander -> state.with(Effects.OpenCommanderPage)
                is Msg.ForgotPassword -> state.copy(
                    loading = false
                ).with(
                    NavigationEffects.NavigateTo(
                        Screens.Auth.recoverPassword(),
                    ) { this.router }
                )
            }
        }

        private fun State.handleEmailPasswordChange(
            email: String,
            password: String
        ): State {
            return copy(
                readyToProceed = isReadyToProceed(email, password),
                email = email,
                password = password,
            )
        }

        /**
         * Both conditions must hold, so a password of only spaces keeps the flag false even when
         * the email passes isValidEmail.
         */
        private fun isReadyToProceed(
            email: String,
            password: String
        ) = email.isValidEmail() && password.isNotBlank()

        private fun handleRequestPasswordResult(
            msg: Msg.RequestPasswordResult,
            state: State
        ): Upd<State, Msg, Deps> {
            // Only a successful response whose isBarber() is true moves on to setting a password,
            // using the token it carries; a failure or a non-barber response falls through to the
            // fixed login error.
            return if (msg.result is Try.Success && msg.result.value.isBarber()) {
                state.copy(loading = false).with(
                    NavigationEffects.NavigateTo(
                        Screens.Auth.setPassword(
                            msg.result.value.passwordResetToken
                        )
                    ) { this.router }
                )
            } else {
                // The text is the fixed login error resource, not anything taken from the
                // response.
                val showError = GlobalErrorEffects.Show(Text.ResText(R.string.error_login))
                // Runs the global error effect against the error manager and emits nothing
                val adapted: Effekt<Deps, Msg> = Effekt { deps ->
                    showError.run.invoke(this, deps.globalErrorManager)
                    null
                }
                state.copy(loading = false).with(adapted)
            }
        }

        private fun handleLoginResult(
            msg: Msg.LoginResult,
            state: State
        ): Upd<State, Msg, Deps> {
            return when (val loginResult = msg.result) {
                is Try.Success -> {
                    val authState = loginResult.value
                    // A successful login counts only when the auth state is Barber; any other
                    // AuthState gets the same fixed login error as a refused reset.
                    if (authState is AuthState.Barber) {
                        state.copy(loading = false)
                            .with(Effects.NotifyParent(Output.LoggedIn(authState)))
                    } else {
                        val showError = GlobalErrorEffects.Show(Text.ResText(R.string.error_login))
                        val adapted: Effekt<Deps, Msg> = Effekt { deps ->
                            showError.run.invoke(this, deps.globalErrorManager)
                            null
                        }
                        state.copy(loading = false).with(adapted)
                    }
                }

                is Try.Failure -> {
                    val error = loginResult.error
                    // An HTTP 412 from login is not shown as an error. The stored email and
                    // password are reused to request a reset token, and loading is left true
                    // because the flow continues in handleRequestPasswordResult.
                    if (error is SquireException.HttpException &&
                        error.httpCode == 412
                    ) {
                        state.with(
                            Effects.ResetPasswordRequest(
                                state.email, state.password
                            )
                        )
                    } else {
                        // Unlike the other error paths, this message is built from the failure
                        // itself via toErrorMessage.
                        val showError = GlobalErrorEffects.Show(error.toErrorMessage())
                        val adapted: Effekt<Deps, Msg> = Effekt { deps ->
                            showError.run.invoke(this, deps.globalErrorManager)
                            null
                        }
                        state.copy(loading = false).with(adapted)
                    }
                }
            }
        }

        private fun handleLogin(state: State): Upd<State, Msg, Deps> {
            // Ignoring Login while loading keeps a single request in flight, so a double tap sends
            // only one LoginRequest.
            return if (state.loading) {
                state.with(noEffects())
            } else {
                state.copy(loading = true).with(
                    Effects.LoginRequest(
                        state.email, state.password
                    )
                )
            }
        }
    }

    object Effects {

        /**
         * The lambda receives Deps, and the Try returned by login is wrapped into a LoginResult
         * message that goes back through update.
         */
        class LoginRequest(
            email: String,
            password: String
        ) : Effekt<Deps, Msg> by Effekt.single(
            { it.authManager.login(email, password).let(Msg::LoginResult) }
        )

        /**
         * Its result comes back as RequestPasswordResult, which decides between the set-password
         * screen and the error.
         */
        data class ResetPasswordRequest(
            val email: String,
            val password: String
        ) : Effekt<Deps, Msg> by Effekt.single(
            { it.authRepository.getPasswordResetToken(email, password)
                .let(Msg::RequestPasswordResult) }
        )

        /**
         * Built with idle, so it only calls the parent listener and feeds nothing back into
         * update.
         */
        data class NotifyParent(
            val output: Output
        ) : Effekt<Deps, Msg> by Effekt.idle(
            { it.parentListener.handleLoginOutput(output) }
        )

        /**
         * Built with onMain, so opening the page runs on the main thread, and no message comes
         * back.
         */
        object OpenCommanderPage : Effekt<Deps, Msg> by Effekt.onMain.idle(
            {
                it.webPageOpener.openWebPage(
                    "https://www.barbershop-app.example/barber-register?referrer=androidapp"
                )
            }
        )
    }
}
