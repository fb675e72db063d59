package com.privovik.commander.screens.home.calendar.calendar.oneday

import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Feeds the list's touches to the blocked-time gesture detector and takes those it handles, a tap on
 * a blocked slot.
 */
internal class BlockTimeTouchListener(
    private val gestureDetector: GestureDetectorCompat
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = gestureDetector.onTouchEvent(e)
}
