/*
 * Lets a view follow the finger leftward, then on release slides it off-screen to the left or
 * springs it back to zero. Raw screen positions saved on ACTION_DOWN serve as the origin for every
 * later event. A flag records whether the gesture still counts as a tap, so a short, still press
 * calls performClick. Every event is consumed.
 */
package com.privovik.squireui

import android.animation.TimeInterpolator
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class DragToDismissTouchListener(
    private val dismissThreshold: Float = 0.3f,
    private val dismissDuration: Long = 100,
    private val dismissInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    private val singleTapThreshold: Float = 24f
) : View.OnTouchListener {

    private var initialX: Float = 0f
    private var initialY: Float = 0f
    private var possibleSingleTap: Boolean = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {

            // initial touch
            MotionEvent.ACTION_DOWN -> {
                initialX = event.rawX
                initialY = event.rawY
                possibleSingleTap = true
                return true
            }

            // cancelled touch
            MotionEvent.ACTION_CANCEL -> {
                possibleSingleTap = false
                v.animate()
                    .translationX(0f)
                    .setDuration(dismissDuration)
                    .setInterpolator(dismissInterpolator)
                    .start()
            }

            // active drag
            MotionEvent.ACTION_MOVE -> {

                // For example, 15 px right and 20 px down gives 25 px, past the default 24. The
                // tap stays lost until the next ACTION_DOWN.
                if (possibleSingleTap) {
                    val diffX = abs(event.rawX - initialX)
                    val diffY = abs(event.rawY - initialY)
                    val distance = sqrt(diffX.pow(2) + diffY.pow(2))

                    if (distance >= singleTapThreshold) {
                        possibleSingleTap = false
                    }
                }

                val dx: Float = event.rawX - initialX
                // Rightward movement leaves the translation unchanged, so the view only follows
                // the finger to the left.
                if (dx > 0) {
                    return true
                }
                v.animate().translationX(dx).setDuration(0).start()
            }

            // released touch
            MotionEvent.ACTION_UP -> {

                // Distance counts in either direction. With a 1000 px wide view and the 0.3
                // default, 300 px or more sends it to -1020; anything less returns it to 0.
                val hasSwipedAway: Boolean = abs(event.rawX - initialX) >= v.width * dismissThreshold

                val targetX = if (hasSwipedAway) {
                    (-v.width - 20).toFloat() // add padding from screen
                } else {
                    0f
                }

                v.animate()
                    .translationX(targetX)
                    .setDuration(dismissDuration)
                    .setInterpolator(dismissInterpolator)
                    .start()

                // A click fires only when the view springs back and movement never reached the tap
                // threshold.
                if (!hasSwipedAway && possibleSingleTap) {
                    v.performClick()
                }
                possibleSingleTap = false
            }


        }
        return true
    }
}
