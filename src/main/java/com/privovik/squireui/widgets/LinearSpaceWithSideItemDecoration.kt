/*
 * Adds spacing between the items of a RecyclerView laid out by a LinearLayoutManager, plus
 * separate spacing before the first item and after the last. getItemOffsets uses three position
 * checks to decide which edges apply. It then writes the size on the top and bottom or the left
 * and right edges, according to the manager's orientation.
 */
package com.privovik.squireui.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Both default to NO_SPACE_VALUE; each check requires a value above zero, so a default or zero
 * turns that kind of spacing off.
 */
class LinearSpaceWithSideItemDecoration(
        private val space: Int = NO_SPACE_VALUE,
        private val sideSpace: Int = NO_SPACE_VALUE
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        // With 3 items, space 8 and sideSpace 16, item 0 gets 16 before it and 8 after, item 1 gets
        // 8 after, and item 2 gets 16 after. A single item gets both side spaces.
        if (isFirstSideShouldUseSpace(view, parent)) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) outRect.top = sideSpace else outRect.left = sideSpace
        }
        if (isLastSideShouldUseSpace(view, parent)) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) outRect.bottom = sideSpace else outRect.right = sideSpace
        }
        // The last item is excluded here, so this never overwrites the trailing side space set
        // above.
        if (isShouldSetupSpaceBetweenItems(view, parent)) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) outRect.bottom = space else outRect.right = space
        }
    }

    private fun isFirstSideShouldUseSpace(view: View, parent: RecyclerView): Boolean {
        return sideSpace > 0 && parent.getChildAdapterPosition(view) == 0
    }

    private fun isLastSideShouldUseSpace(view: View, parent: RecyclerView): Boolean {
        // If no adapter is attached, the count is null and no item counts as last.
        return sideSpace > 0 && parent.adapter?.itemCount?.minus(1) == parent.getChildAdapterPosition(
                view
        )
    }

    private fun isShouldSetupSpaceBetweenItems(view: View, parent: RecyclerView): Boolean {
        // With no adapter, the null count never equals a position, so every item gets the
        // in-between space.
        return space > 0 && parent.adapter?.itemCount?.minus(
                1
        ) != parent.getChildAdapterPosition(view)
    }

    private fun getOrientation(parent: RecyclerView): Int {
        if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            return layoutManager.orientation
        } else {
            // Reached only when some spacing applies, since orientation is read only inside the
            // checks above.
            throw IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.")
        }
    }

    companion object {
        private const val NO_SPACE_VALUE = -1
    }
}
