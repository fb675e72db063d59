/*
 * Wraps GridLayoutManager so scrolling can be switched off and on at runtime. disableScroll and
 * enableScroll set a private flag, and both canScroll overrides AND it with the superclass answer.
 */
package com.privovik.squireui.list.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class SquireGridLayoutManager : GridLayoutManager {

    constructor(
        context: Context,
        spanCount: Int
    ) : super(context, spanCount)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(
        context: Context,
        spanCount: Int,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, spanCount, orientation, reverseLayout)

    /**
     * Starts true, so the manager scrolls as a plain GridLayoutManager until disableScroll is
     * called.
     */
    private var allowLayoutManagerToScroll = true

    fun disableScroll() {
        allowLayoutManagerToScroll = false
    }

    fun enableScroll() {
        allowLayoutManagerToScroll = true
    }

    /**
     * When enabled, a vertical grid still answers false for horizontal, because the superclass
     * result decides.
     */
    override fun canScrollVertically(): Boolean {
        return allowLayoutManagerToScroll && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return allowLayoutManagerToScroll && super.canScrollHorizontally()
    }
}
