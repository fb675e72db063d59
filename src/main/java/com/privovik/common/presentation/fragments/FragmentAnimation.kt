/*
 * Bundles the four animation resources used for a fragment transaction: enter and exit for forward
 * navigation, popEnter and popExit for going back.
 */
package com.privovik.common.presentation.fragments

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import com.privovik.common.presentation.R

sealed class FragmentAnimation(
    @AnimatorRes @AnimRes val enter: Int,
    @AnimatorRes @AnimRes val exit: Int,
    @AnimatorRes @AnimRes val popEnter: Int,
    @AnimatorRes @AnimRes val popExit: Int,
) {

    object HorizontalSlide : FragmentAnimation(
        R.anim.enter_from_right,
        R.anim.exit_to_left,
        R.anim.enter_from_left,
        R.anim.exit_to_right
    )

    /**
     * Only the entering view and the popped view animate, moving from and to the bottom; the other
     * two slots use nothing.
     */
    object Modal : FragmentAnimation(
        R.anim.enter_from_bottom,
        R.anim.nothing,
        R.anim.nothing,
        R.anim.exit_to_bottom,
    )

    object Fading : FragmentAnimation(
        R.anim.alpha_in,
        R.anim.nothing,
        R.anim.nothing,
        R.anim.alpha_out
    )

}
