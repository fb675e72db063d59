/*
 * Result of an operation: Success holds a value, and Failure holds an error typed as Try<Nothing>
 * so it fits any Try<T>.
 */
package com.privovik.common.trymonad

sealed class Try<out T> {
    class Success<out T>(val value: T) : Try<T>()
    class Failure(val error: Throwable) : Try<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[value=$value]"
            is Failure -> "Failure[error=$error]"
        }
    }
}
