/*
 * Wraps the password-reset calls, which go without authorization, and a session refresh that goes
 * through the authorized client and feeds back into AuthManager.
 */
package com.privovik.commander.data.features.auth

import com.privovik.commander.di.qualifiers.Unauthorized
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.onSuccess
import javax.inject.Inject

class AuthRepository @Inject constructor(
    @Unauthorized private val unauthorizedApi: AuthApi,
    private val authorizedApi: AuthApi,
    private val authManager: AuthManager,
) {

    suspend fun getPasswordResetToken(
        email: String,
        password: String,
    ): Try<ResetPasswordResponse> {
        // The reset-token request reuses the login body, carrying email and password.
        val requestParams = LoginRequestBody(email, password)
        return unauthorizedApi.getPasswordResetToken(requestParams)
    }

    suspend fun requestRestorePasswordLink(
        email: String,
    ): Try<RestorePasswordResponse> {
        val requestParams = ForgotPasswordBody(email)
        return unauthorizedApi.restorePassword(requestParams)
    }

    /**
     * On success the fresh user replaces the stored one, while the token and the selected barber
     * are kept. A failure, a non-barber state or a barber with no selection leaves the state
     * unchanged.
     */
    suspend fun updateAuthState() {
        authorizedApi.getLoggedInUser().onSuccess {
            val authState = authManager.state

            if (authState is AuthState.Barber) {
                if (authState.selectedBarberId != null) {
                    authManager.updateState(
                        AuthState.Barber(
                            authState.authToken,
                            it,
                            authState.selectedBarberId,
                        ),
                    )
                }
            }
        }
    }
}
