package com.privovik.common.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KFunction1
import kotlin.reflect.KProperty

/** A fragment's view binding, built on the first read for each view of the fragment. */
interface ViewBindingProperty<in F : Any, out T : ViewBinding> : ReadOnlyProperty<F, T>

class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    private val viewBinder: (F) -> T
) : ViewBindingProperty<F, T> {

    private var binding: T? = null
    private var owner: LifecycleOwner? = null

    /** Kept until a new view replaces it, so onDestroyView still reads the binding of its view. */
    override fun getValue(thisRef: F, property: KProperty<*>): T {
        val current = thisRef.viewLifecycleOwner
        if (owner !== current) {
            binding = viewBinder(thisRef)
            owner = current
        }
        return binding!!
    }
}

/**
 * By default the view comes from requireView(), which throws if the fragment has no view when the
 * binding is built.
 */
inline fun <F : Fragment, T : ViewBinding> Fragment.viewBindingFragment(
    crossinline vbFactory: (View) -> T,
    crossinline viewProvider: (F) -> View = { it.requireView() }
): ViewBindingProperty<F, T> = viewBinding { vbFactory(viewProvider(it)) }

fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    viewBinder: (F) -> T
): ViewBindingProperty<F, T> = FragmentViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    vbFactory: KFunction1<View, T>
): ViewBindingProperty<F, T> = viewBindingFragment(vbFactory)

fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    vbFactory: (View) -> T,
    viewProvider: (F) -> View
): ViewBindingProperty<F, T> = viewBindingFragment(vbFactory, viewProvider)
