/*
 * Turns gap decorations into item offsets for a RecyclerView. Each drawer reads its decoration's
 * gap dimension in whole pixels and adds it to one side of the item's offset rectangle.
 */
package com.privovik.squireui.list.decoration.gap

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.OffsetDecorationDrawer

/**
 * Each gap adds its dimension resource, in pixels, to its side of the item.
 */
class BottomGapDrawer(private val context: Context) : OffsetDecorationDrawer<BottomGap>() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: BottomGap) {
        // The gap is added rather than set, so offsets that other decorations already put on this
        // side of the same item are kept. getOffsetFor receives the dimension lookup as a lambda
        // and supplies the value used.
        outRect.bottom += getOffsetFor(decoration) { context.resources.getDimensionPixelSize(decoration.gap) }
    }
}

/**
 * The top, left and right drawers repeat the bottom one, each on its own side of outRect.
 */
class TopGapDrawer(private val context: Context) : OffsetDecorationDrawer<TopGap>() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: TopGap) {
        outRect.top += getOffsetFor(decoration) { context.resources.getDimensionPixelSize(decoration.gap) }
    }
}

class LeftGapDrawer(private val context: Context) : OffsetDecorationDrawer<LeftGap>() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: LeftGap) {
        outRect.left += getOffsetFor(decoration) { context.resources.getDimensionPixelSize(decoration.gap) }
    }
}

class RightGapDrawer(private val context: Context) : OffsetDecorationDrawer<RightGap>() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: RightGap) {
        outRect.right += getOffsetFor(decoration) { context.resources.getDimensionPixelSize(decoration.gap) }
    }
}
