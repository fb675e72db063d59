/*
 * Converts parameter maps into Android Bundles and event names into a lowercase, underscored form
 * for Firebase logging.
 */
@file:JvmName("FirebaseAnalyticsKt")

package com.privovik.common.analytics.implementations

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable

/**
 * Writes into the given bundle, a new one by default, and returns it. Types are checked in order
 * and the first match wins. Strings pass as CharSequence, while Boolean, Double and null values
 * fall to the else branch and throw.
 */
fun <V> Map<String, out V>.toBundle(
    bundle: Bundle = Bundle()
) = bundle.apply {
    // If an entry throws, the entries put before it stay in the bundle.
    forEach { (key, value) ->
        when (value) {
            is IBinder -> putBinder(key, value)
            is Bundle -> putBundle(key, value)
            is Byte -> putByte(key, value)
            is ByteArray -> putByteArray(key, value)
            is Char -> putChar(key, value)
            is CharArray -> putCharArray(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Float -> putFloat(key, value)
            is FloatArray -> putFloatArray(key, value)
            is Parcelable -> putParcelable(key, value)
            is Short -> putShort(key, value)
            is ShortArray -> putShortArray(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
        }
    }
}

/**
 * Lowercases uppercase characters and turns space characters into underscores, leaving the rest
 * unchanged. For example, "Sign Up" becomes "sign_up", and "SignUp" becomes "signup" because no
 * separator is inserted.
 */
fun String.toSnake() = buildString {
    var i = 0
    // len is the last index. For an empty string it is -1, so the loop is skipped and the result
    // is empty.
    val len = this@toSnake.length - 1
    while (i <= len) {
        val curr = this@toSnake[i]
        when {
            Character.isSpaceChar(curr) -> append('_')
            Character.isUpperCase(curr) -> append(curr.lowercaseChar())
            else -> append(curr)
        }
        i += 1
    }
}
