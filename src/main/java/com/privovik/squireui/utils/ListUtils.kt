/*
 * Scrolls a RecyclerView, or the NestedScrollView around it, when topView overlaps one of the
 * given items. Both overlap checks walk the indexes from last to first and ask
 * topView.overlapsWithView about each item's view. smoothSnapScrollToPosition supplies the
 * scroller used when the list has a LinearLayoutManager.
 */
package com.privovik.squireui.utils

import android.util.DisplayMetrics
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object ListUtils {

    /**
     * Returns true as soon as one scroll starts, at the first overlapped item found from the end.
     * Items with no bound view holder, such as those off screen, are skipped, and false means none
     * overlapped.
     */
    fun RecyclerView.scrollToLastOverlappedItem(
        itemIndexes: List<Int>,
        topView: View,
        verticalMarginExtra: Int = 0,
        speedFactor: Float = 1f
    ): Boolean {
        itemIndexes.reversed().forEach {
            val item = findViewHolderForAdapterPosition(it)
            item?.let { viewHolder ->
                if (topView.overlapsWithView(viewHolder.itemView, verticalMarginExtra)) {
                    if (layoutManager is LinearLayoutManager) {
                        smoothSnapScrollToPosition(it, speedFactor)
                    } else {
                        scrollToPosition(it)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does nothing when no layout manager is set.
     */
    fun RecyclerView.smoothSnapScrollToPosition(
        position: Int,
        speedFactor: Float = 1f,
        snapMode: Int? = null
    ) {
        layoutManager?.apply {
            startSmoothScroll(object : LinearSmoothScroller(context) {

                // A null snapMode keeps the scroller's default snap preference.
                override fun getVerticalSnapPreference(): Int = snapMode ?: super.getVerticalSnapPreference()

                override fun getHorizontalSnapPreference(): Int = snapMode ?: super.getHorizontalSnapPreference()

                // Dividing the time per pixel means a speedFactor of 2 scrolls twice as fast.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return super.calculateSpeedPerPixel(displayMetrics) / speedFactor
                }
            }.apply {
                targetPosition = position
            })
        }
    }

    /**
     * This does not stop at the first match, so each overlapped index issues its own
     * smoothScrollTo, computed from the current scrollY plus topView.height.
     */
    fun checkOverlapAndScrollIfNeeded(scrollView: NestedScrollView, list: RecyclerView, topView: View, vararg selectedIndexes: Int) {
        selectedIndexes.reversed().forEach {
            val item = list.findViewHolderForAdapterPosition(it)
            item?.let { viewHolder ->
                if (topView.overlapsWithView(viewHolder.itemView)) {
                    scrollView.smoothScrollTo(0, scrollView.scrollY + topView.height)
                }
            }
        }
    }
}
