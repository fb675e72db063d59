/*
 * Builds a FragmentButtonOrLoadingDelegate for this fragment from three view providers; the root
 * provider defaults to requireView, which throws unless the fragment currently has a view.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.fragment.app.Fragment
import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget

fun Fragment.buttonOrLoadingDelegate(
    rootProvider: () -> View = this::requireView,
    loadingViewProvider: () -> SquireLoadingWithSuccessWidget,
    buttonViewProvider: () -> View
) : FragmentButtonOrLoadingDelegate = FragmentButtonOrLoadingDelegate(this, rootProvider, loadingViewProvider, buttonViewProvider)
