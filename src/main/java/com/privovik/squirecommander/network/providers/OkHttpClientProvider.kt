/*
 * Supplies a single OkHttpClient per provider instance. The client is built once at construction
 * with an AuthorizationInterceptor backed by the session manager and a 30-second read timeout, and
 * every get returns it.
 */
package com.privovik.squirecommander.network.providers

import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.network.interceptors.AuthorizationInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class OkHttpClientProvider @Inject constructor(
        private val sessionManager: SessionManager
) : Provider<OkHttpClient> {

    private val httpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // As a network interceptor it sees each request actually sent, including redirect
        // follow-ups, but not cache hits.
        builder.addNetworkInterceptor(AuthorizationInterceptor(sessionManager))
        builder.readTimeout(30, TimeUnit.SECONDS)
        httpClient = builder.build()
    }

    override fun get(): OkHttpClient {
        return httpClient
    }
}
