/*
 * Base for fragment property delegates that follow the fragment's view lifecycle. Each non-null
 * view lifecycle owner gets an observer that calls onCreateView with the root on ON_CREATE and
 * onDestroyView on ON_DESTROY. getValue returns the delegate itself, so a delegated property
 * exposes it directly.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class FragmentDelegate<T>(
    protected val fragment: Fragment,
    internal val rootProvider: () -> View
) : ReadOnlyProperty<Fragment, T> {

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { lifecycleOwner ->
            lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> {
                            // rootProvider runs only once the view lifecycle reaches ON_CREATE,
                            // and its result must be a ViewGroup or the cast throws
                            // ClassCastException.
                            val root = rootProvider() as ViewGroup
                            onCreateView(root)
                        }
                        Lifecycle.Event.ON_DESTROY -> onDestroyView()
                        else -> return@onStateChanged
                    }
                }
            })
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = this as T

    fun onCreateView(parent: ViewGroup) {}

    abstract fun onDestroyView()
}
