/*
 * Property delegates. lazySet runs a callback when its value changes. The other builders wrap
 * LifecycleVal or LifecycleVar with a lambda that supplies the lifecycle, plus initializer and
 * clear callbacks.
 */
package com.privovik.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The action runs only when an assigned value differs by equals from the stored one. The initial
 * value never triggers it, so assigning 3 twice calls the action once.
 */
fun <T> lazySet(initializer: T, action: (T) -> Unit): ReadWriteProperty<Any, T> =
    object : ReadWriteProperty<Any, T> {
        var field: T = initializer

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return field
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            if (field != value) {
                field = value;
                action(value)
            }
        }
    }

/**
 * The lifecycle is passed as a lambda because viewLifecycleOwner throws when there is no view, so
 * it cannot be read when the delegate is created.
 */
inline fun <T> Fragment.viewBoundVal(
    noinline onClear: (T) -> Unit = {},
    noinline initializer: () -> T
): ReadOnlyProperty<Fragment, T> = LifecycleVal(
    { viewLifecycleOwner.lifecycle },
    initializer,
    onClear
)

inline fun <T> LifecycleOwner.boundVal(
    noinline onClear: (T) -> Unit = {},
    noinline initializer: () -> T
): ReadOnlyProperty<LifecycleOwner, T> = LifecycleVal(
    { this.lifecycle },
    initializer,
    onClear
)


inline fun <T> Fragment.viewBoundVar(
    noinline populateDefaultValue: () -> T? = { null },
    noinline onClear: (T) -> Unit = {}
): ReadWriteProperty<Fragment, T?> = LifecycleVar(
    { viewLifecycleOwner.lifecycle },
    populateDefaultValue,
    onClear
)


inline fun <T> Fragment.boundVar(
    noinline populateDefaultValue: () -> T? = { null },
    noinline onClear: (T) -> Unit = {}
): ReadWriteProperty<Fragment, T?> = LifecycleVar(
    { lifecycle },
    populateDefaultValue,
    onClear
)

/**
 * Any state except DESTROYED counts, including INITIALIZED.
 */
internal fun Lifecycle.isActive(): Boolean = currentState != Lifecycle.State.DESTROYED
