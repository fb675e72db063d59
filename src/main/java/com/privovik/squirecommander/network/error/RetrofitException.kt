package com.privovik.squirecommander.network.error

import com.google.gson.JsonParser
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * A failed backend call: no connection, an error status (with the server's message when its body
 * has one) or anything else that went wrong.
 */
class RetrofitException private constructor(
        message: String?,
        val url: String?,
        val response: Response<*>?,
        val kind: Kind,
        cause: Throwable?
) : RuntimeException(message, cause) {

    enum class Kind { NETWORK, HTTP, UNEXPECTED }

    companion object {
        /**
         * The message is the "message" of the error body `{"code": ..., "message": ...}`, or null.
         */
        fun httpError(url: String, response: Response<*>?, retrofit: Retrofit): RetrofitException {
            val message = try {
                response?.errorBody()?.string()?.let {
                    JsonParser.parseString(it).asJsonObject.get("message")?.takeIf { it.isJsonPrimitive }?.asString
                }
            } catch (e: Exception) {
                null
            }
            return RetrofitException(message, url, response, Kind.HTTP, null)
        }

        fun networkError(exception: IOException): RetrofitException =
                RetrofitException(exception.message, null, null, Kind.NETWORK, exception)

        fun unexpectedError(exception: Throwable): RetrofitException =
                RetrofitException(exception.message, null, null, Kind.UNEXPECTED, exception)
    }
}
