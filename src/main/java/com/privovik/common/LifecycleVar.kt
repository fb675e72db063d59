/*
 * Backs a nullable property whose value only lives while the supplied lifecycle reports
 * isActive(). The first active read fills it from populateDefaultValue unless a write came first.
 * onDestroy releases it through onClear and re-arms the default for the next lifecycle.
 */
package com.privovik.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LifecycleVar<T>(
    private val lifecycleProvider: () -> Lifecycle,
    private val populateDefaultValue: () -> T?,
    private val onClear: (T) -> Unit
) : ReadWriteProperty<Any, T?>, DefaultLifecycleObserver {
    private var field: T? = null
    private var shouldPopulateWithDefault = true

    /**
     * Every replacement, including with null, passes the previous non-null value to onClear before
     * storing the new one.
     */
    private fun setField(value: T?) {
        field?.let(onClear)
        field = value
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        val lifecycle = lifecycleProvider()
        // Writes while inactive are dropped without any effect.
        if (lifecycle.isActive()) {
            lifecycle.addObserver(this)
            // Clearing the flag stops the first later read from overwriting the written value with
            // the default.
            shouldPopulateWithDefault = false
            setField(value)
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        val lifecycle = lifecycleProvider()
        if (lifecycle.isActive()) {
            lifecycle.addObserver(this)
            if (shouldPopulateWithDefault) {
                shouldPopulateWithDefault = false
                setField(populateDefaultValue())
            }
            return field
        } else {
            // Inactive reads report null but leave the stored value and the flag untouched.
            return null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
        setField(null)
        // Re-arming lets the next active read fill the property from populateDefaultValue again.
        shouldPopulateWithDefault = true
    }
}
