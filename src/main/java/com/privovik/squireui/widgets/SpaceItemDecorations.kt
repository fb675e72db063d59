package com.privovik.squireui.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Half of [spacing] on every side of each item, so neighbours end up [spacing] apart.
 */
class GridSpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}

/**
 * [verticalSpacing] above and below each item, so neighbours end up twice that apart; the list's
 * outer edges get it only when asked.
 */
class LinearSpaceItemDecoration(
    private val verticalSpacing: Int,
    private val addSpaceAboveFirstItem: Boolean = false,
    private val addSpaceBelowLastItem: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        outRect.top = if (position == 0 && !addSpaceAboveFirstItem) 0 else verticalSpacing
        outRect.bottom = if (isLast && !addSpaceBelowLastItem) 0 else verticalSpacing
    }
}
