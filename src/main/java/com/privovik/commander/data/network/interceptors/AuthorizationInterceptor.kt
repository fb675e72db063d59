/*
 * An OkHttp interceptor that adds an Accept header for JSON to every request. Unless the request
 * already carries a non-empty Authorization header, it also adds a JWT header built from the token
 * of the current shop or barber auth state. Any 401 response logs the user out through
 * AuthManager, and the response is still returned to the caller.
 */
package com.privovik.commander.data.network.interceptors

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AuthorizationInterceptor @Inject constructor(private val authManager: AuthManager) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
            .header("Accept", "application/json")

        // A non-empty Authorization header set by the caller wins, and the stored token is never
        // added on top of it.
        val isAuthorized: Boolean = chain.request().headers["Authorization"]?.isNotEmpty() ?: false
        if (!isAuthorized) {
            // Shop and barber sessions both send "JWT <token>", and unauthenticated requests go
            // out with no Authorization header.
            when (val state = authManager.state) {
                is AuthState.Shop -> {
                    requestBuilder.header("Authorization", "JWT ${(authManager.state as AuthState.Shop).authToken}")
                }
                is AuthState.Barber -> {
                    requestBuilder.header("Authorization", "JWT ${(authManager.state as AuthState.Barber).authToken}")
                }
                AuthState.Unauthenticated -> {}
            }
        }
        val response: Response = chain.proceed(requestBuilder.build())
        // Logout runs for every 401, including requests that supplied their own Authorization
        // header.
        if (response.code == 401) {
            //unauthorized force logout
            Timber.w("Logging out the user as we've got 401 error")
            authManager.logout()
        }
        return response
    }
}
