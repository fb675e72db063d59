/*
 * Extension operators on Try for combining, transforming, unwrapping and observing results. The
 * combinators merge, map and flatMap hand a Failure's error along unchanged and call their
 * function only when every input is a Success.
 */
package com.privovik.common.trymonad

val <T> Try<T>.isSuccess
    get() = this is Try.Success

fun <T1, T2, R> Try<T1>.merge(
    other: Try<T2>,
    f: (T1, T2) -> R,
): Try<R> = when {
    // When both are failures, the receiver's failure is returned and the other's error is dropped.
    this is Try.Failure -> this
    other is Try.Failure -> other
    else -> Try.Success(
        value = f(
            (this as Try.Success<T1>).value,
            (other as Try.Success<T2>).value,
        ),
    )
}

fun <T1, T2, T3, R> merge(
    try1: Try<T1>,
    try2: Try<T2>,
    try3: Try<T3>,
    mergeFunction: (T1, T2, T3) -> R,
): Try<R> = when {
    // The first failure in argument order is returned and mergeFunction is not called. The casts
    // below hold because all three inputs are known to be Success by then.
    try1 is Try.Failure -> try1
    try2 is Try.Failure -> try2
    try3 is Try.Failure -> try3
    else -> Try.Success(
        value = mergeFunction(
            (try1 as Try.Success<T1>).value,
            (try2 as Try.Success<T2>).value,
            (try3 as Try.Success<T3>).value,
        ),
    )
}

fun <T, R> Try<T>.flatMap(
    f: (T) -> Try<R>,
): Try<R> = when (this) {
    is Try.Success -> f(value)
    is Try.Failure -> Try.Failure(error)
}

fun <T, R> Try<T>.map(
    f: (T) -> R,
): Try<R> = when (this) {
    is Try.Success -> Try.Success(f(value))
    is Try.Failure -> Try.Failure(error)
}

/**
 * Only Exception is caught, so an Error thrown by f still propagates. Because the function is
 * inline, f may also return non-locally.
 */
inline fun <T> tryResult(
    f: () -> T,
): Try<T> = try {
    Try.Success(f())
} catch (e: Exception) {
    Try.Failure(e)
}

inline fun <T, R> Try<T>.mapOn(
    onSuccess: (T) -> R,
    onFailure: (Throwable) -> R,
): R = when (this) {
    is Try.Success -> onSuccess(value)
    is Try.Failure -> onFailure(error)
}

inline fun <T> Try<T>.doOn(
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit = {},
): Try<T> {
    if (this is Try.Success) {
        onSuccess(value)
    } else if (this is Try.Failure) {
        onFailure(error)
    }
    return this
}

/**
 * A Success holding null also yields null, so here it cannot be told apart from a failure.
 */
fun <T> Try<T>.getOrNull(): T? =
    if (this is Try.Success) value else null

/**
 * With T bound to Any, a Success value is non-null, so default applies only to a Failure.
 */
fun <T : Any> Try<T>.getOrDefault(
    default: T,
): T = getOrNull() ?: default

/**
 * A given throwable replaces the stored error; with none, the Failure's own error is thrown.
 */
fun <T> Try<T>.getOrThrow(
    throwable: Throwable? = null,
): T = when (this) {
    is Try.Success -> value
    is Try.Failure -> throw throwable ?: error
}

/**
 * Runs f on a success only and returns the same receiver for chaining.
 */
inline fun <T> Try<T>.onSuccess(
    f: (T) -> Unit,
): Try<T> {
    if (this is Try.Success) {
        f(value)
    }
    return this
}

inline fun <T, R> Try<T>.fold(
    success: (T) -> R,
    failure: (Throwable) -> R,
): R = when (this) {
    is Try.Success -> success(value)
    is Try.Failure -> failure(error)
}

/**
 * Runs f on a failure only and returns the same receiver for chaining.
 */
inline fun <T> Try<T>.onFailure(
    f: (Throwable) -> Unit,
): Try<T> {
    if (this is Try.Failure) {
        f(error)
    }
    return this
}
