package com.privovik.squireui.utils

import android.view.MotionEvent
import android.view.View

/**
 * When attached to a view, the view is dimmed while pressed and its [View.OnClickListener] is triggered
 * when the touch is released inside the view's bounds.
 */
class DimTouchListener(private val opacity: Float = 0.40f) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.alpha = opacity
            }
            MotionEvent.ACTION_MOVE -> {
                // do nothing
            }
            MotionEvent.ACTION_UP -> {
                v.alpha = 1.0f
                // A release outside the view's bounds restores full opacity but skips the click,
                // so dragging off the view cancels it.
                if (event.x < 0 || event.x > v.width || event.y < 0 || event.y > v.height) {
                    return true
                }
                v.performClick()
            }
            else -> {
                // Cancel and any other action also restore full opacity.
                v.alpha = 1.0f
            }
        }

        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true
    }

}
