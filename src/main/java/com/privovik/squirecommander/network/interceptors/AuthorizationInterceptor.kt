/*
 * Adds a JSON Accept header and, while a session is open, a JWT Authorization header to every
 * request. After the call returns, a 401 response publishes true on the application's logout bus.
 */
package com.privovik.squirecommander.network.interceptors

import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.managers.SessionManager

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor @Inject constructor(private val sessionManager: SessionManager) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
                .header("Accept", "application/json")

        if (sessionManager.isSessionOpened()) {
            builder.header("Authorization", "JWT ${sessionManager.token}")
        }

        val response = chain.proceed(builder.build())

        // A 401 on a path containing "login" is returned without signalling logout.
        if(response.code == 401 && !response.request.url.encodedPath.contains("login")){
            SquireApplication.logoutBus.onNext(true)
        }

        return response
    }
}
