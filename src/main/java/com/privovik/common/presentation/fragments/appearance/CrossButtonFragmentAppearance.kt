/*
 * Gives fragments a modal look: they use the modal transaction animation and the same gray theme
 * color for header and content. applyAppearance shows a close icon whose taps call the fragment's
 * back callback.
 */
package com.privovik.common.presentation.fragments.appearance

import androidx.appcompat.widget.Toolbar

import com.privovik.common.presentation.R
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.resources.Color

object CrossButtonFragmentAppearance : FragmentAppearance {
    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal
    override val headerBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray5)
    override val contentBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray5)

    override fun applyAppearance(fragment: CollapsingToolbarFragment<*, *, *>) {
        // Call only once the fragment's view exists, since requireView throws otherwise; a missing
        // toolbar turns the calls below into no-ops.
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_close_white)
        toolbar?.setNavigationOnClickListener {
            // The cross runs the same back callback as the arrow appearance, and a null callback
            // leaves the tap without effect.
            fragment.backButtonCallback?.invoke()
        }
    }
}
