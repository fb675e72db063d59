/*
 * Adds a look-ahead to list iterators that leaves the cursor where it was.
 */
package com.privovik.common.utils

fun <T> ListIterator<T>.peekNext(): T? {
    return if (hasNext()) {
        next().also {
            previous()
        }
    } else null
}
