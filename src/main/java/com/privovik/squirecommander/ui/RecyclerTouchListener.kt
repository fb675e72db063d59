package com.privovik.squirecommander.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Gesture listener for a list whose section headers are drawn between its items: a tap that
 * lands on no item (so on a header) runs the click listener and is taken from the list.
 */
class RecyclerTouchListener(private val recyclerView: RecyclerView) : GestureDetector.SimpleOnGestureListener() {

    private var clickListener: (() -> Unit)? = null

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (recyclerView.findChildViewUnder(e.x, e.y) != null) return false
        val listener = clickListener ?: return false
        listener()
        return true
    }
}
