/*
 * Models network failures as a closed hierarchy: transport errors wrapping an IOException, HTTP
 * error responses with URL, status code and parsed error body, and any other unexpected throwable.
 */
package com.privovik.common.network

import java.io.IOException

/**
 * The cause's message becomes this exception's message; HttpException passes no cause, so its
 * message is null.
 */
sealed class SquireException(cause: Throwable? = null) : RuntimeException(cause?.message, cause) {
    class NetworkException(cause: IOException) : SquireException(cause)
    class HttpException(val url: String, val httpCode: Int, val errorMessage: ErrorMessage) : SquireException() {
        sealed class ErrorMessage {
            class Single(val backendCode: String?, val message: String) : ErrorMessage()
            class Multiple(val backendCode: String?, val messages: Map<String, String>) : ErrorMessage()
            object Unexpected : ErrorMessage()
        }
    }
    class UnexpectedException(cause: Throwable) : SquireException(cause)
}
