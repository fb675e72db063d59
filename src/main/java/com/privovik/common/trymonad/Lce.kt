/*
 * Holds a loading, content or error state as three independent fields. Each companion factory sets
 * only its own field, while the constructor allows any mix and defaults to no error, no content
 * and not loading.
 */
package com.privovik.common.trymonad

data class Lce<out T>(
    val error: Throwable? = null,
    val content: T? = null,
    val isLoading: Boolean = false,
) {

    companion object {

        fun <T> content(
            content: T,
        ): Lce<T> = Lce(
            error = null,
            content = content,
            isLoading = false,
        )

        fun <T : Any> loading(): Lce<T> = Lce(
            error = null,
            content = null,
            isLoading = true,
        )

        fun <T : Any> error(
            throwable: Throwable,
        ): Lce<T> = Lce(
            error = throwable,
            content = null,
            isLoading = false,
        )
    }
}
