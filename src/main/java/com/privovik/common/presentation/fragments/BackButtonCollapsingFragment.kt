/*
 * Collapsing-toolbar fragment preset with BackButtonFragmentAppearance whose back button callback
 * forwards to onBackClicked, which each subclass must implement to handle the press.
 */
package com.privovik.common.presentation.fragments

import androidx.annotation.LayoutRes
import com.privovik.common.presentation.fragments.appearance.BackButtonFragmentAppearance

abstract class BackButtonCollapsingFragment<State, Msg, Deps>(
    @LayoutRes
    contentRes: Int,

    @LayoutRes
    headerRes: Int,

    ) : CollapsingToolbarFragment<State, Msg, Deps>(
    contentRes,
    headerRes,
    BackButtonFragmentAppearance,
) {

    override val backButtonCallback: (() -> Unit) = ::onBackClicked

    abstract fun onBackClicked()
}
