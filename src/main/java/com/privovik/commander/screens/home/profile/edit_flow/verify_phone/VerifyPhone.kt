/*
 * Drives a phone verification screen as a pure update loop: the initial update asks the repository
 * to change the barber's phone and so trigger a code, then waits for the user to enter it. User
 * messages produce a new State plus Effects. The Effects run against Deps and feed their Try
 * results back as internal messages. A verified code notifies the parent listener and exits
 * through the router; failures re-enable the views and either mark the code invalid or show a
 * general error.
 */
package com.privovik.commander.screens.home.profile.edit_flow.verify_phone

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.noEffects
import com.privovik.resources.Text
import com.privovik.squireui.inputs.VerificationCodeTextfield
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object VerifyPhone {

    /**
     * Receives results of the flow; the only output emitted is PhoneIsVerified, and only after a
     * successful verify.
     */
    interface ParentListener {
        fun handle(output: Output)
    }

    /**
     * Defaults match the first frame: views start disabled and isRequestingCode starts true,
     * because initialUpdate immediately launches SendCode.
     */
    data class State(
        val title: Text,
        val areViewsEnabled: Boolean = false,
        val isRequestingCode: Boolean = true,
        val codeFieldState: VerificationCodeTextfield.State = VerificationCodeTextfield.State.Idle
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnResendCode : Msg()
        data class OnCompleteInput(val code: String) : Msg()

        // Internal
        data class SendCodeResult(val result: Try<Unit>) : Msg()
        data class VerifyCodeResult(val result: Try<Unit>) : Msg()
    }

    sealed class Output {
        object PhoneIsVerified : Output()
    }

    /**
     * Everything effects need at run time; Logic never touches these directly, only through effect
     * lambdas.
     */
    class Deps @Inject constructor(
        val barber: UserBarber,
        val phone: String,
        val barberRepository: BarberRepository,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: ParentListener
    )

    object Logic {
        /**
         * The title shows only the last four characters of the phone, e.g. "+15551234567" gives
         * "4567"; a shorter string is used whole.
         */
        fun initialUpdate(phone: String): Upd<State, Msg, Deps> = with(
            State(
                title = Text.ResText(
                    R.string.verify_phone_format, listOf(phone.takeLast(4))
                )
            ),
            Effects.SendCode
        )

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {

            Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })

            // Resending disables the views again but leaves the code field as it is until
            // SendCodeResult arrives.
            Msg.OnResendCode -> with(
                state.copy(areViewsEnabled = false, isRequestingCode = true),
                Effects.SendCode
            )

            is Msg.OnCompleteInput -> with(
                state.copy(
                    areViewsEnabled = false,
                    codeFieldState = VerificationCodeTextfield.State.Processing
                ),
                Effects.VerifyCode(msg.code)
            )

            // Internal

            is Msg.SendCodeResult -> handleSendCodeResult(state, msg.result)

            is Msg.VerifyCodeResult -> handleVerifyCodeResult(state, msg.result)
        }

        /**
         * A successful send marks the field Resent even on the first request, and clears the
         * requesting flag either way.
         */
        private fun handleSendCodeResult(state: State, result: Try<Unit>): Upd<State, Msg, Deps> {
            return when (result) {

                is Try.Failure -> {
                    // On failure the views come back so the user can press resend; the field
                    // returns to Idle.
                    val showGlobalError = GlobalErrorEffects.Show(
                        Text.ResText(R.string.general_error)
                    )
                    with(
                        state.copy(
                            areViewsEnabled = true,
                            isRequestingCode = false,
                            codeFieldState = VerificationCodeTextfield.State.Idle
                        ),
                        showGlobalError.adaptIdle { it.globalErrorManager }
                    )
                }

                is Try.Success -> with(
                    state.copy(
                        areViewsEnabled = true,
                        isRequestingCode = false,
                        codeFieldState = VerificationCodeTextfield.State.Resent
                    ),
                    noEffects()
                )
            }
        }

        private fun handleVerifyCodeResult(state: State, result: Try<Unit>): Upd<State, Msg, Deps> {
            return when (result) {
                is Try.Failure -> {
                    // An HTTP error is read as a rejected code and marked Invalid without a global
                    // error; any other failure shows the general error and resets the field.
                    when (result.error) {
                        is SquireException.HttpException -> {
                            with(
                                state.copy(
                                    areViewsEnabled = true,
                                    codeFieldState = VerificationCodeTextfield.State.Invalid
                                ),
                                noEffects()
                            )
                        }

                        else -> {
                            val showGlobalError = GlobalErrorEffects.Show(
                                Text.ResText(R.string.general_error)
                            )
                            with(
                                state.copy(
                                    areViewsEnabled = true,
                                    codeFieldState = VerificationCodeTextfield.State.Idle
                                ),
                                showGlobalError.adaptIdle { it.globalErrorManager }
                            )
                        }
                    }
                }

                is Try.Success -> {
                    // Success marks the field Valid, then emits both the parent notification and
                    // the exit as one effect set.
                    with(
                        state.copy(
                            areViewsEnabled = true,
                            codeFieldState = VerificationCodeTextfield.State.Valid
                        ),
                        setOf(
                            Effects.NotifyParent(Output.PhoneIsVerified),
                            NavigationEffects.Exit { router }
                        )
                    )
                }
            }
        }
    }

    @Suppress("FunctionName")
    object Effects {
        /**
         * Runs the repository verification and wraps its Try in VerifyCodeResult, which
         * handleVerifyCodeResult consumes.
         */
        data class VerifyCode(private val code: String) : Effekt<Deps, Msg> by Effekt.single({
            Msg.VerifyCodeResult(it.barberRepository.verifyCode(code))
        })

        /**
         * Reads phone and barber id from Deps at run time, so the object itself is the same for
         * first send and resend.
         */
        object SendCode : Effekt<Deps, Msg> by Effekt.single({
            val phone = it.phone
            val barberId = it.barber.id
            Msg.SendCodeResult(it.barberRepository.changePhone(barberId, phone))
        })

        /**
         * An idle effect: it only calls the parent listener and sends no message back into update.
         */
        data class NotifyParent(private val output: Output) : Effekt<Deps, Msg> by Effekt.idle(
            { it.parentListener.handle(output) }
        )
    }
}
