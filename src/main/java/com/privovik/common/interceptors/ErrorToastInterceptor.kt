package com.privovik.common.interceptors

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Shows a toast when the server answers with an error of its own (5xx), which no screen explains
 * to the user. The response itself goes on unchanged.
 */
class ErrorToastInterceptor(private val context: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code >= 500) {
            val message = "Server error ${response.code}"
            // Toasts are shown on the main thread
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
        return response
    }
}
