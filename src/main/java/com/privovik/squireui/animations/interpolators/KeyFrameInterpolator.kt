/*
 * Wraps a base time interpolator and applies it piecewise between key-frame fractions. Each
 * segment's local progress is eased by the base curve and mapped back into that same segment, so
 * the output passes exactly through every fraction. With fewer than two fractions, or with an
 * input outside every segment, the base curve runs on the raw input.
 */
package com.privovik.squireui.animations.interpolators

import android.animation.TimeInterpolator
import android.view.animation.Interpolator

import androidx.core.view.animation.PathInterpolatorCompat

class KeyFrameInterpolator(
    private val interpolator: TimeInterpolator,
    vararg fractions: Float
) : Interpolator {

    private var fractions: FloatArray = fractions

    fun setFractions(vararg fractions: Float) {
        this.fractions = fractions
    }

    override fun getInterpolation(input: Float): Float {
        if (fractions.size > 1) {
            for (i in 0..fractions.size - 2) {
                val inputFrom = fractions[i]
                val inputTo = fractions[i + 1]
                val inputRange = inputTo - inputFrom
                // Bounds are inclusive, so an input on a shared fraction takes the earlier
                // segment. Example with fractions 0, 0.5, 1 and an ease-in-out base: input 0.25
                // gives local progress 0.5, which eases to 0.5, so the output is 0 + 0.5 * 0.5 =
                // 0.25.
                if (input in inputFrom..inputTo) {
                    return inputFrom + inputRange * interpolator
                        .getInterpolation((input - inputFrom) / inputRange)
                }
            }
        }
        return interpolator.getInterpolation(input)
    }

    companion object {
        fun easeInOut(vararg fractions: Float): KeyFrameInterpolator {
            return KeyFrameInterpolator(
                PathInterpolatorCompat.create(
                    0.42f,
                    0.00f,
                    0.58f,
                    1.00f
                )
            ).apply {
                setFractions(*fractions)
            }
        }

        fun pathInterpolator(
            controlX1: Float,
            controlY1: Float,
            controlX2: Float,
            controlY2: Float,
            vararg fractions: Float
        ): KeyFrameInterpolator {
            return KeyFrameInterpolator(
                PathInterpolatorCompat.create(
                    controlX1,
                    controlY1,
                    controlX2,
                    controlY2
                )
            ).apply {
                setFractions(*fractions)
            }
        }
    }
}
