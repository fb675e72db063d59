/*
 * Turns login and password-verify responses into an AuthState, saves it through AuthStateStorage
 * and publishes it on a state flow seeded from the stored value. The current state is always the
 * flow's value, so updateState is the one place where storage and flow change together. Analytics
 * receives the user id on barber login and is reset on logout.
 */
package com.privovik.commander.data.features.auth

import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.di.qualifiers.Unauthorized
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.map
import com.privovik.common.trymonad.onFailure
import com.privovik.common.trymonad.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class AuthManagerImpl @Inject constructor(
    @Unauthorized private val api: AuthApi,
    private val storage: AuthStateStorage,
) : AuthManager {

    /**
     * Resolved lazily, so the app-wide analytics instance is first read on use, not when the
     * manager is built.
     */
    private val analyticsService: AnalyticsService by lazy {
        CommanderApp.analytics
    }

    override val state: AuthState
        get() = _authUpdates.value

    override suspend fun login(email: String, password: String): Try<AuthState> {
        return api
            .login(LoginRequestBody(email, password))
            .map(::handleLoginResponse)
            .onSuccess { state ->
                if (state is AuthState.Barber) {
                    analyticsService.identify(state.user.id)
                }
                updateState(state)
            }
            .onFailure { }
    }

    override suspend fun loginWithPasswordReset(
        passwordResetToken: String,
        password: String,
    ): Try<AuthState> {
        return api
            .verifyPassword(VerifyPasswordRequest(passwordResetToken, password))
            .map(::handleLoginResponse)
            .onSuccess(::updateState)
            .onFailure { }
    }

    /**
     * Order matters: a user flagged both barber and shop becomes Barber. Only a single linked
     * barber is preselected, so with none or several selectedBarberId is null. A customer throws
     * IllegalUserTypeException inside map, and any other user maps to Unauthenticated.
     */
    private fun handleLoginResponse(loginResponse: LoginResponse): AuthState {
        return when {
            loginResponse.user.isBarber -> {
                AuthState.Barber(
                    authToken = loginResponse.token,
                    user = loginResponse.user,
                    selectedBarberId = loginResponse.user.barbers.singleOrNull()?.id,
                )
            }

            loginResponse.user.isShop -> {
                AuthState.Shop(
                    authToken = loginResponse.token,
                    user = loginResponse.user,
                )
            }

            loginResponse.user.isCustomer -> {
                throw IllegalUserTypeException()
            }

            else -> {
                AuthState.Unauthenticated
            }
        }
    }

    override fun logout() {
        // The guard keeps a second logout from rewriting storage and resetting the analytics id
        // again.
        if (state == AuthState.Unauthenticated) {
            Timber.d("Tried to logout when already logged out")
            return
        }

        updateState(AuthState.Unauthenticated)
        analyticsService.resetUserId()
    }

    /**
     * Restored once at construction, so a saved session is visible through state before any login.
     */
    private val _authUpdates = MutableStateFlow(storage.restore())
    override val authUpdates: Flow<AuthState> = _authUpdates

    override fun updateState(state: AuthState) {
        storage.save(state)
        // tryEmit on a MutableStateFlow always succeeds, and a state equal to the current one is
        // not delivered to collectors again.
        _authUpdates.tryEmit(state)
    }
}
