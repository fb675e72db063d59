/*
 * Gesture listener for the calendar list that turns a confirmed single tap into a blocked-slot
 * click. It asks the decorator which drawn slot lies under the tap point and forwards that slot to
 * the callback, or reports the tap as unhandled.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.items

import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent

import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator

import timber.log.Timber

class RecyclerViewOnGestureListener(
    private val blockedTimeDecorator: BlockedTimeDecorator,
    private val onItemClick: (BlockedTimeDecorator.PositionedBlockedSlot) -> Unit
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Fractional touch coordinates are truncated to whole pixels.
        val point = Point(e.x.toInt(), e.y.toInt())
        Timber.d("Recyclerview single tap confirmed : $point")

        blockedTimeDecorator
            .getItemUnder(point)
            ?.let {
                Timber.d("Block slot was clicked! $it")
                onItemClick(it)
                // Non-local return out of the let lambda, marking the tap as handled.
                return true
            }
        return false
    }
}
