/*
 * Gives collapsing-toolbar fragments a back-arrow look, with a horizontal-slide transaction
 * animation and the same gray theme color for header and content. applyAppearance puts an arrow
 * icon on the fragment's toolbar and routes its taps to the fragment's back callback.
 */
package com.privovik.common.presentation.fragments.appearance

import androidx.appcompat.widget.Toolbar

import com.privovik.common.presentation.R
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.resources.Color

object BackButtonFragmentAppearance : FragmentAppearance {
    override val transactionAnimation: FragmentAnimation = FragmentAnimation.HorizontalSlide
    override val headerBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray5)
    override val contentBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray5)

    override fun applyAppearance(fragment: CollapsingToolbarFragment<*, *, *>) {
        // requireView throws if the view is not created yet; if no toolbar with this id is found,
        // the safe calls below skip both steps.
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener {
            // The callback is read at tap time, so one set after applyAppearance still runs; a
            // null callback makes the tap do nothing.
            fragment.backButtonCallback?.invoke()
        }
    }
}
