/*
 * Creates a value lazily on the first read that happens while the supplied lifecycle reports
 * isActive(), and registers itself as that lifecycle's observer. When the lifecycle is destroyed,
 * the held value is handed to onClear and dropped, so a later active read builds a new one.
 */
package com.privovik.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LifecycleVal<T>(
    private val lifecycleProvider: () -> Lifecycle,
    private val initializer: () -> T,
    private val onClear: (T) -> Unit
) : ReadOnlyProperty<Any, T>, DefaultLifecycleObserver {
    private var field: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (field == null) {
            val lifecycle = lifecycleProvider()
            if(lifecycle.isActive()) {
                // The observer is attached before the value is built, so onDestroy is sure to
                // clear anything initializer creates.
                lifecycle.addObserver(this)
                field = initializer()
            }
        }
        return field as T
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Detaching here means a later lifecycle from the provider gets its own registration on
        // the next read.
        owner.lifecycle.removeObserver(this)
        field?.let(onClear)
        field = null
    }
}
