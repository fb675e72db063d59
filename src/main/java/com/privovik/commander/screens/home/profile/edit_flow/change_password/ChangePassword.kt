/*
 * Holds the pure update logic for the change password form. Edits store the text and recompute the
 * validation flags. OnSave starts a SavePassword effect when saving is allowed, and its result
 * either exits the screen or shows a global error. The save rule is computed in two places, one
 * per field, so both must stay in step. The effect writes the returned auth token into AuthManager
 * before it reports success.
 */
package com.privovik.commander.screens.home.profile.edit_flow.change_password

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.features.auth.AuthApi
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.auth.ChangePasswordRequest
import com.privovik.commander.data.features.auth.ChangePasswordResponse
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import timber.log.Timber

object ChangePassword {

    class Deps @Inject constructor(
        val authManager: AuthManager,
        val authApi: AuthApi,
        val router: Router,
        val globalErrorManager: GlobalErrorManager
    )

    /**
     * The three check flags are derived only from newPassword. isSaving disables the inputs while
     * a request is running.
     */
    data class State(
        val currentPassword: String = "",
        val newPassword: String = "",
        val isLongEnough: Boolean = false,
        val hasLetters: Boolean = false,
        val hasDigitOrSpecialChar: Boolean = false,
        val isSaveEnabled: Boolean = false,
        val isSaving: Boolean = false
    )

    sealed class Msg {
        class OnCurrentPasswordsChange(val currentPassword: String): Msg()
        class OnNewPasswordsChange(val newPassword: String): Msg()
        object OnSave: Msg()
        object OnBack: Msg()
        class PasswordChangeResult(val result: Try<Unit>): Msg()
    }

    /**
     * Starts with empty fields, every flag false and no effects.
     */
    val initialUpdate: Upd<State, Msg, Deps> = State() with noEffects()

    /**
     * Returns the next state with its effects and does no I/O itself. Saving is enabled only when
     * the new password passes all three checks and the current password is not blank, so editing
     * either field can turn saving on or off.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        Msg.OnBack -> state with NavigationEffects.Exit<Deps, Msg> { router }

        is Msg.OnCurrentPasswordsChange ->
            state.copy(
                currentPassword = msg.currentPassword,
                isSaveEnabled = state.isNewPasswordReady() && msg.currentPassword.isNotBlank()
            ) with noEffects()


        is Msg.OnNewPasswordsChange ->
            processNewPasswordValue(msg, state) with noEffects()

        // A save while disabled leaves the state unchanged, for example from the keyboard Go
        // action on a password that fails the checks.
        Msg.OnSave ->
            if (state.isSaveEnabled) {
                // Both passwords are captured when OnSave is handled, so later edits do not change
                // the request.
                state.copy(isSaving = true) with Effects.SavePassword(state.currentPassword, state.newPassword)
            } else {
                state with noEffects()
            }

        is Msg.PasswordChangeResult -> {
            when (val result = msg.result) {
                is Try.Success -> {
                    // isSaving is left true because the screen exits.
                    state with NavigationEffects.Exit<Deps, Msg> { router }
                }
                is Try.Failure -> {
                    // Clearing isSaving re-enables the fields so the user can try again.
                    val text = result.error.toErrorMessage()
                    // The error is shown through the global error manager and yields no messages
                    state.copy(isSaving = false) with GlobalErrorEffects.Show(text)
                        .adaptIdle { deps: Deps -> deps.globalErrorManager }
                }
            }
        }

    }

    /**
     * Worked example: "Abcdefg1" has length 8, has letters and has the digit 1, so all three flags
     * are true; with current password "x", saving is enabled. "abcdefgh" fails the digit or
     * special check. The current password is read from the existing state.
     */
    private fun processNewPasswordValue(msg: Msg.OnNewPasswordsChange, state: State): State {
        val newPassword = msg.newPassword
        val isLongEnough = newPassword.length >= MINIMAL_PASSWORD_LENGTH
        val hasLetters = newPassword.any { c -> c.isLetter() }
        // Only digits and characters from SPECIAL_SYMBOLS count here, and that set includes the
        // space; '~', for example, does not count.
        val hasDigitOrSpecialChar = newPassword.any { c -> c.isDigit() || c in SPECIAL_SYMBOLS }
        return state.copy(
            newPassword = newPassword,
            isLongEnough = isLongEnough,
            hasLetters = hasLetters,
            hasDigitOrSpecialChar = hasDigitOrSpecialChar,
            isSaveEnabled = isLongEnough && hasLetters && hasDigitOrSpecialChar && state.currentPassword.isNotBlank()
        )
    }

    object Effects {
        /**
         * Calls the API. On success it stores the new token, then reports the outcome as a message
         * without the response body.
         */
        data class SavePassword(
            val currentPassword: String,
            val newPassword: String
        ): Effekt<Deps, Msg> by Effekt.single({ deps ->
            val result: Try<ChangePasswordResponse> = deps.authApi
                .changePassword(ChangePasswordRequest(currentPassword, newPassword))

            if (result is Try.Success) {
                val token = result.value.token
                // Only a Barber auth state gets the token, through copy, so its other fields stay.
                // Any other state is only logged, and success is still reported.
                when (val authState = deps.authManager.state) {
                    is AuthState.Barber -> {
                        deps.authManager.updateState(authState.copy(authToken = token))
                    }
                    else -> {
                        Timber.e("After saving password we can not find authenticated barber")
                    }
                }
            }
            /**
             * The response is reduced to Try<Unit>; a failure passes its error through unchanged.
             */
            Msg.PasswordChangeResult(
                when (result) {
                    is Try.Success -> Try.Success(value = Unit)
                    is Try.Failure -> Try.Failure(error = result.error)
                }
            )
        })
    }

    /**
     * Compared with String.length, which counts UTF-16 code units.
     */
    private const val MINIMAL_PASSWORD_LENGTH = 8
    private val SPECIAL_SYMBOLS = "!@#$%^&*()_+}{:?;.>,<- =".toSet()
}

/**
 * The current-password handler uses this check; it must match the conjunction in
 * processNewPasswordValue.
 */
internal fun ChangePassword.State.isNewPasswordReady(): Boolean {
    return hasDigitOrSpecialChar
            && hasLetters
            && isLongEnough
}
