package com.privovik.squirecommander.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Gesture listener for a list whose section headers are drawn between its items: a tap that
 * lands on no item (so on a header) runs the click listener with the adapter position of the item
 * below it, the one the header belongs to, and is taken from the list.
 */
class RecyclerTouchListener(private val recyclerView: RecyclerView) : GestureDetector.SimpleOnGestureListener() {

    private var clickListener: ((Int) -> Unit)? = null

    fun setClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (recyclerView.findChildViewUnder(e.x, e.y) != null) return false
        val listener = clickListener ?: return false
        val below = (0 until recyclerView.childCount).map(recyclerView::getChildAt)
            .filter { it.top >= e.y }.minByOrNull { it.top } ?: return false
        val position = recyclerView.getChildAdapterPosition(below)
        if (position == RecyclerView.NO_POSITION) return false
        listener(position)
        return true
    }
}
