/*
 * Keeps the old app's session and the new app's auth state in step, in both directions, gated by
 * the flags on appsRedirectionManager. User and barber events from the old side arrive through
 * SyncData subscriptions and are written into newAuthManager. Auth states from the new side arrive
 * through the authUpdates flow and are pushed into sessionManager. The subscriptions and the
 * collector are set up once in init, so syncing starts as soon as an instance is created.
 */
package com.privovik.commander.data.features.auth

import com.privovik.common.trymonad.Try
import com.privovik.commander.data.UserDto
import com.privovik.commander.di.qualifiers.Unauthorized
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.data.managers.SyncData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SyncAppsManager @Inject constructor(
    private val newAuthManager: AuthManager,
    @Unauthorized val newAuthApi: AuthApi,
    private val sessionManager: SessionManager,
    private val appsRedirectionManager: AppsRedirectionManager
) {

    /**
     * GlobalScope jobs are not tied to this object, so the collector and API calls are never
     * cancelled by it.
     */
    private val scope = GlobalScope

    init {
        // The pair carries the barber id first and the auth token second.
        SyncData.userUpdate.subscribe { pair -> tryUpdateAuthStateInNewApp(pair.first, pair.second) }
        SyncData.barberSwitch.subscribe { barberId -> tryUpdateCurrentBarberInNewApp(barberId) }
        scope.launch(Dispatchers.IO) {
            // distinctUntilChanged drops a state equal to the previous one, so an unchanged state
            // does not reopen the session.
            newAuthManager.authUpdates
                .distinctUntilChanged()
                .collect { handleAuthStateFromNewApp(it) }
        }
    }

    private fun tryUpdateAuthStateInNewApp(barberId:String?, authToken: String) {
        // An empty token skips the network call entirely.
        if (appsRedirectionManager.isOldAppUsing &&
            authToken.isNotEmpty()
        ) {
            scope.launch(Dispatchers.IO) {
                // The token is sent with a "JWT " prefix, because this API call is made without
                // prior authorization.
                val result = newAuthApi.getLoggedInUser("JWT $authToken")
                when (result) {
                    is Try.Success -> result.value.let { newUser ->
                        tryUpdateUsingApp(barberId, newUser)
                        newAuthManager.updateState(
                            AuthState.Barber(
                                authToken = authToken,
                                user = newUser,
                                selectedBarberId = barberId
                            )
                        )
                    }
                    is Try.Failure -> result.error
                }
            }
        }
    }

    /**
     * Only switches to the old app on first launch, and only when the barber id belongs to one of
     * the returned user's barbers.
     */
    private fun tryUpdateUsingApp(barberId:String?, user: UserDto) {
        if (appsRedirectionManager.isFirstLaunch && barberId != null) {
            if (user.barbers.none { it.id == barberId }) return
            appsRedirectionManager.useOldApp()
        }
    }

    private fun tryUpdateCurrentBarberInNewApp(barberId: String) {
        val state = newAuthManager.state
        if (appsRedirectionManager.isOldAppUsing &&
            state is AuthState.Barber
        ) {
            newAuthManager.updateState(state.copy(selectedBarberId = barberId))
            // The cast holds because the state written just above is an AuthState.Barber copy.
            tryUpdateUsingApp(newAuthManager.state as AuthState.Barber)
        }
    }

    private fun tryUpdateUsingApp(authState: AuthState.Barber) {
        if (appsRedirectionManager.isFirstLaunch && authState.selectedBarber != null) {
            appsRedirectionManager.useOldApp()
        }
    }

    internal fun handleAuthStateFromNewApp(authState: AuthState) {
        // Non-barber states are ignored, and nothing is written while only the old app is in use.
        if (shouldUpdateAuthInOldApp() && authState is AuthState.Barber) {
            sessionManager.openSessionWithToken(authState.authToken)
            // The barber is set only when one is selected, after the session is opened with the
            // token.
            authState.selectedBarberId?.let { sessionManager.setBarber(barberId = it) }
        }
    }

    private fun shouldUpdateAuthInOldApp() =
        appsRedirectionManager.isFirstLaunch || appsRedirectionManager.isNewAppUsing
}
