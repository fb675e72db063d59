/*
 * Property delegates that store a fragment's values in its arguments Bundle, keyed by property
 * name. Setters go through putArgument, which creates the Bundle on first use, and getters read
 * the same key back with an unchecked cast. The non-null form throws IllegalStateException when
 * the key is missing or holds null; the nullable form returns null instead.
 */
package com.privovik.common.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T: Any> Fragment.fragmentArgument(): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate()
fun <T: Any> Fragment.fragmentNullableArgument(): ReadWriteProperty<Fragment, T?> = FragmentNullableArgumentDelegate()

/**
 * Keeps a fragment's property in its arguments under the property's name, so the value survives
 * the fragment's recreation.
 */
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as? T
            ?: throw IllegalStateException("Argument ${property.name} is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) =
        thisRef.putArgument(property.name, value)
}

/**
 * Like [FragmentArgumentDelegate], for a value that may be absent.
 */
class FragmentNullableArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T?> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.get(property.name) as? T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) =
        thisRef.putArgument(property.name, value)
}

private fun Fragment.putArgument(key: String, value: Any?) {
    val arguments = arguments ?: Bundle().also { arguments = it }
    // bundleOf accepts only Bundle-compatible value types and throws IllegalArgumentException for
    // any other type; putAll overwrites a value already stored under the same key.
    arguments.putAll(bundleOf(key to value))
}
