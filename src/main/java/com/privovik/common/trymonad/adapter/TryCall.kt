/*
 * Wraps a Retrofit call so that every outcome reaches the caller as a successful Response that
 * carries a Try. A successful body becomes Try.Success, while HTTP errors and transport failures
 * become Try.Failure holding a SquireException. enqueueImpl passes responses through TryCallback,
 * which also logs each failure, and cloneImpl wraps a clone of the underlying call. HTTP error
 * bodies are parsed into a Single, Multiple or Unexpected error message. A shared map of named
 * predicates decides whether an HTTP error is logged as a warning instead of an error.
 */
package com.privovik.common.trymonad.adapter

import com.privovik.common.network.SquireException
import com.privovik.common.trymonad.Try
import java.io.IOException
import java.util.function.Predicate
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class TryCall<T>(
    proxy: Call<T>
) : CallDelegate<T, Try<T>>(proxy) {

    override fun enqueueImpl(callback: Callback<Try<T>>) {
        proxy.enqueue(TryCallback(this, callback))
    }

    override fun cloneImpl(): TryCall<T> {
        return TryCall(proxy.clone())
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    private class TryCallback<T>(
        private val proxy: TryCall<T>,
        private val callback: Callback<Try<T>>
    ) : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            val result = if (response.isSuccessful) {
                Try.Success(response.body() as T)
            } else {
                val bodyString = response.errorBody()!!.string()
                val errorBody = parseErrorBody(bodyString)
                val message = "Http error code: " + response.code() + " body: " + bodyString
                // If any registered predicate matches the status code and parsed body, the log is
                // downgraded to a warning; with no predicates registered, every HTTP error is
                // logged as an error.
                val shouldDowngradeLogSeverity = logAsWarningOnly.values.any {
                    it.test(HttpErrorInfo(response.code(), errorBody))
                }
                if (shouldDowngradeLogSeverity) {
                    Timber.w(call.request().url.toString() + "\n" + message)
                } else {
                    Timber.e(call.request().url.toString() + " " + message)
                }
                Try.Failure(SquireException.HttpException(call.request().url.toString(), response.code(), errorBody))
            }
            // Failures are also delivered through onResponse with Response.success, and this
            // callback never calls callback.onFailure, so callers branch on the Try instead.
            callback.onResponse(proxy, Response.success(result))
        }

        /**
         * The body must be a JSON object with "code" and "message". If "message" itself decodes as
         * a list of keyed errors, the result is Multiple; otherwise it is Single. Any failure in
         * the outer parse gives Unexpected. For example, {"code":"E1","message":"oops"} gives
         * Single("E1","oops").
         */
        private fun parseErrorBody(bodyString: String): SquireException.HttpException.ErrorMessage {
            return try {
                val obj = JSONObject(bodyString)
                val code = obj.getString("code")
                val message = obj.getString("message")
                try {
                    SquireException.HttpException.ErrorMessage.Multiple(code, parseSpecificMessages(message))
                } catch (t: Throwable) {
                    SquireException.HttpException.ErrorMessage.Single(code, message)
                }
            } catch (t: Throwable) {
                SquireException.HttpException.ErrorMessage.Unexpected
            }
        }

        /**
         * Entries without a key are dropped, and when keys repeat, toMap keeps the last entry.
         */
        private fun parseSpecificMessages(message: String): Map<String, String> {
            val errors = listErrorsAdapter.fromJson(message) as List<KeyedErrorMessage>
            return errors
                .filter { it.key != null }
                .map { it.key!! to it.message }
                .toMap()
        }

        override fun onFailure(call: Call<T>, error: Throwable) {
            // An IOException is treated as a connectivity failure and logged as a warning; any
            // other throwable is wrapped as unexpected and logged as an error.
            val e = if (error is IOException) {
                Timber.w(error, "Network call error")
                SquireException.NetworkException(error)
            } else {
                Timber.e(error, "Unexpected network call error")
                SquireException.UnexpectedException(error)
            }
            val result = Try.Failure(e)
            callback.onResponse(proxy, Response.success(result))
        }
    }

    class HttpErrorInfo(val code: Int, val message: SquireException.HttpException.ErrorMessage)

    companion object {
        /**
         * This map is shared by all TryCall instances; adding a predicate under a name that
         * already exists replaces the earlier one.
         */
        private val logAsWarningOnly = mutableMapOf<String, Predicate<HttpErrorInfo>>()

        fun addWarningOnlyPredicate(predicate: Pair<String, Predicate<HttpErrorInfo>>) {
            logAsWarningOnly.put(predicate.first, predicate.second)
        }
    }
}
