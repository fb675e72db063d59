/*
 * Collapsing-toolbar fragment preset with CrossButtonFragmentAppearance whose back button callback
 * forwards to onCrossClicked, which each subclass must implement to close the screen.
 */
package com.privovik.common.presentation.fragments

import androidx.annotation.LayoutRes
import com.privovik.common.presentation.fragments.appearance.CrossButtonFragmentAppearance

abstract class CrossButtonCollapsingFragment<State, Msg, Deps>(
    @LayoutRes
    contentRes: Int,

    @LayoutRes
    headerRes: Int,

    ) : CollapsingToolbarFragment<State, Msg, Deps>(
    contentRes,
    headerRes,
    CrossButtonFragmentAppearance,
) {

    override val backButtonCallback: (() -> Unit) = ::onCrossClicked

    abstract fun onCrossClicked()
}
