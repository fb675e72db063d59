/*
 * Helpers that transform an Lce or collapse it into one result.
 */
package com.privovik.common.trymonad

inline fun <T : Any, R : Any> Lce<T>.map(
    f: (T) -> R,
): Lce<R> = when (content) {
    null -> Lce(
        error = error,
        content = null,
        isLoading = isLoading,
    )

    else -> Lce(
        error = error,
        content = f(content),
        isLoading = isLoading,
    )
}

inline fun <T, R> Lce<T>.mapOn(
    onSuccess: (T) -> R,
    onFailure: (Throwable) -> R,
): R = when {
    // With no error, content is force-unwrapped, so it must be set.
    error != null -> onFailure(error)
    else -> onSuccess(content!!)
}
