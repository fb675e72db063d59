/*
 * Defines the set-password screen as a model-update unit: State holds the typed password and its
 * checks, Msg lists the inputs, and update maps each Msg and the current State to a new State plus
 * effects. Typing re-runs the three password rules and shows the proceed button only when all of
 * them pass. Proceed calls AuthManager.loginWithPasswordReset, and its Try result returns as
 * ProceedResult, which either notifies the parent with PasswordSet or shows a global error. Going
 * back and receiving a proceed result both hide the button.
 */
package com.privovik.commander.screens.auth_flow.set_password

import com.privovik.commander.R
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text

import javax.inject.Inject
import javax.inject.Named

object SetPassword {

    interface ParentListener {
        fun handleSetPasswordOutput(output: Output)
    }

    class Dependencies @Inject constructor(
        val parentListener: ParentListener,
        val authManager: AuthManager,
        val globalErrorManager: GlobalErrorManager,
        @Named("Token") val token: String,
    )

    /**
     * password8chars, passwordLetter and passwordDigit mirror the three rules for the current
     * password; isFabShown is true only while all three hold and no back press or proceed result
     * has reset it since.
     */
    data class State(
        val passwordToken: String = "",
        val password: String = "",
        val error: String = "",
        val password8chars: Boolean = false,
        val passwordLetter: Boolean = false,
        val passwordDigit: Boolean = false,
        val isFabShown: Boolean = false,
        val showPasswordImeActionDone: Boolean = false
    )

    sealed class Output {
        object Close : Output()
        object PasswordSet : Output()
    }

    object Effects {
        /**
         * Runs the reset login with the given token and password and wraps the Try outcome in
         * ProceedResult, the Msg that update later handles.
         */
        class Proceed(token: String, password: String) : Effekt<Dependencies, Msg> by Effekt.single({ dependencies ->
            val result = dependencies.authManager.loginWithPasswordReset(token, password)
            Msg.ProceedResult(result)
        })

        class NotifyParent(output: Output) : Effekt<Dependencies, Msg> by Effekt.idle({ dependencies ->
            dependencies.parentListener.handleSetPasswordOutput(output)
        })
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Dependencies> {
        return when (msg) {
            is Msg.Proceed -> with(state, Effects.Proceed(state.passwordToken, state.password))
            is Msg.UpdatePassword -> with(
                state.copy(
                    password = msg.password,
                    password8chars = hasMinimalLength(msg.password),
                    passwordLetter = hasLetter(msg.password),
                    passwordDigit = hasDigitOrOther(msg.password),
                    isFabShown = checkPasswordIsStrong(msg.password)
                ),
                noEffects()
            )
            is Msg.OnBackClicked -> {
                with(
                    state.copy(
                        isFabShown = false
                    ),
                    Effects.NotifyParent(Output.Close)
                )
            }
            is Msg.ProceedResult -> {
                // Any Try other than Success shows the set-password error text instead of
                // notifying the parent.
                val effekt = when (msg.result) {
                    is Try.Success -> {
                        Effects.NotifyParent(Output.PasswordSet)
                    }
                    else -> {
                        Effekt.idle({ dependencies -> dependencies.globalErrorManager.show(Text.ResText(R.string.error_set_password)) })
                    }
                }
                with(
                    state.copy(isFabShown = false),
                    effekt
                )
            }
        }
    }

    private fun hasMinimalLength(password: String) = password.length >= 8
    private fun hasLetter(password: String) = "[a-zA-Z]+".toRegex().containsMatchIn(password)
    /**
     * Matches any character outside a–z and A–Z, so digits, symbols, spaces or non-Latin letters
     * all count; for example abcdefg! meets all three rules, while abcdefgh fails this one.
     */
    private fun hasDigitOrOther(password: String) = "[^a-zA-Z]+".toRegex().containsMatchIn(password)

    private fun checkPasswordIsStrong(password: String) =
        hasMinimalLength(password) && hasLetter(password) && hasDigitOrOther(password)

    sealed class Msg {
        object OnBackClicked : Msg()
        object Proceed : Msg()
        class UpdatePassword(val password: String) : Msg()

        class ProceedResult(result: Try<AuthState>) : Msg() {
            val result: Try<AuthState> = result
        }
    }
}
