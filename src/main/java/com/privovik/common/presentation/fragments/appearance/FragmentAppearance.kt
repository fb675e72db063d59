/*
 * Describes how a collapsing-toolbar fragment looks: its header and content colors, an optional
 * transaction animation, and applyAppearance, which styles the fragment's already-created view.
 */
package com.privovik.common.presentation.fragments.appearance

import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.resources.Color

interface FragmentAppearance {
    /**
     * The implementations shown call requireView, so this must run after the view is created.
     */
    fun applyAppearance(fragment: CollapsingToolbarFragment<*, *, *>)
    val headerBackgroundColor : Color
    val contentBackgroundColor : Color
    /**
     * Appearance can be combined with transaction animation
     */
    val transactionAnimation : FragmentAnimation?
}
