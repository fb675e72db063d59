/*
 * Gives the Register screen a transparent content area, a header tinted with the theme's chrome
 * colour, and no transition animation; applyAppearance makes no further changes.
 */
package com.privovik.commander.screens.register.home

import com.privovik.commander.R
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance
import com.privovik.resources.Color

object RegisterHomeFragmentAppearance : FragmentAppearance {
  override fun applyAppearance(fragment: CollapsingToolbarFragment<*, *, *>) {
  }

  override val contentBackgroundColor: Color = Color.ResColor(R.color.transparent)
  /**
   * Read from the current theme attribute, so it follows the active theme.
   */
  override val headerBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorChrome)
  override val transactionAnimation: FragmentAnimation? = null
}
