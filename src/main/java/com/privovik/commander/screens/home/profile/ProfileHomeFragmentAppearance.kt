/*
 * Supplies the profile home screen's appearance: transparent header and content backgrounds, no
 * transaction animation, and an applyAppearance that changes nothing on the fragment.
 */
package com.privovik.commander.screens.home.profile

import com.privovik.commander.R
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance
import com.privovik.resources.Color

object ProfileHomeFragmentAppearance : FragmentAppearance {

    override val headerBackgroundColor: Color = Color.ResColor(R.color.transparent)
    override val contentBackgroundColor: Color = Color.ResColor(R.color.transparent)

    override val transactionAnimation: FragmentAnimation? = null

    /**
     * Returns Unit without touching the fragment, so only the colour and animation properties take
     * effect.
     */
    override fun applyAppearance(fragment: CollapsingToolbarFragment<*, *, *>) = Unit
}
