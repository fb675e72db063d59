package com.privovik.common.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * By default the view comes from requireView(), which throws if the fragment has no view when the
 * binding is built.
 */
inline fun <F : Fragment, T : ViewBinding> Fragment.viewBindingFragment(
    crossinline vbFactory: (View) -> T,
    crossinline viewProvider: (F) -> View = { it.requireView() }
): ViewBindingProperty<F, T> = viewBinding { vbFactory(viewProvider(this)) }

fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    viewBinder: F.() -> T
): ViewBindingProperty<F, T> = FragmentViewBindingProperty(viewBinder)
