package com.privovik.squireui.list.delegates.interpolatable

import android.animation.ValueAnimator

/**
 * Initialise a [ValueAnimator] with an initial value from (0, 1) and duration set by parameter
 */

fun getInterpolatingAnimator(duration: Long): ValueAnimator {
    // The animated value runs from 0 to 1, so callers read it as a progress fraction.
    return ValueAnimator.ofFloat(0F, 1F).setDuration(duration)
}
