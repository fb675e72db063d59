package com.privovik.common.presentation.fragments.delegates

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.privovik.common.utils.removeFromParent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * UI delegate that creates a view and attaches it directly to the Fragment's root view,
 * following the lifecycle of the Fragment's view.
 */

abstract class FragmentUiDelegate<T>(
    protected val fragment: Fragment,
    internal val rootProvider: () -> View?
) : ReadOnlyProperty<Fragment, T> {

    init {
        // A new observer is added for every view lifecycle, so the delegated view is rebuilt each
        // time the Fragment's view is recreated.
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            owner?.lifecycle?.addObserver(object : LifecycleEventObserver {

                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> {
                            // The cast throws if the provider returns null or a non-ViewGroup.
                            val group = rootProvider() as ViewGroup
                            delegatedView = onCreateView(group)
                            group.addView(delegatedView)
                            isFragmentCreated = true
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            // Runs before detaching, so subclasses still see the attached view.
                            onDestroyView()
                            delegatedView?.removeFromParent()
                            // Cleared so the destroyed view is not held until the next view
                            // lifecycle.
                            delegatedView = null
                        }
                        else -> Unit
                    }
                }
            })
        }
    }

    /**
     * An attached view. Should be not-null during [Lifecycle.State.STARTED] state.
     */
    internal var delegatedView: View? = null

    /**
     * Set once the delegated view has been created and attached to the Fragment's root view.
     */
    protected var isFragmentCreated = false

    abstract fun onCreateView(parent: ViewGroup): View

    abstract fun onDestroyView()

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Returns the delegate itself; T must be a type this object actually is, or the unchecked
        // cast fails where the property is read.
        return this as T
    }
}
