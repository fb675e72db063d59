/*
 * Applies the Decoration objects carried by SquireListAdapter items to a RecyclerView. For each
 * child view it finds the bound item by adapter position. For each of the item's decorations, it
 * looks up a drawer by the decoration's runtime class and hands that drawer either the offset or
 * the drawing work. Drawers are created on first use and kept in a registry for the life of this
 * object. Position lookup falls back to the view holder's old position, so a view without a
 * current adapter position is still decorated when that old position is in range.
 */
package com.privovik.squireui.list.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

import com.privovik.squireui.list.SquireListAdapter
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.divider.BottomDividerDrawer
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAwareDrawer
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.divider.TopDividerDrawer
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.BottomGapDrawer
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.LeftGapDrawer
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.RightGapDrawer
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.decoration.gap.TopGapDrawer
import com.privovik.squireui.list.decoration.shape.AllRoundedShapeDrawer
import com.privovik.squireui.list.decoration.shape.BottomRoundedShapeDrawer
import com.privovik.squireui.list.decoration.shape.NoneRoundedShapeDrawer
import com.privovik.squireui.list.decoration.shape.RoundedShape
import com.privovik.squireui.list.decoration.shape.TopRoundedShapeDrawer

import timber.log.Timber

/**
 * [RecyclerView.ItemDecoration] implementation for Squire [RecyclerView] based lists
 *
 * @param context to access resources with
 */
class SquireItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Registry of mapping: decoration class -> decoration drawer
     */
    private val drawers: MutableMap<Class<Decoration>, DecorationDrawer<Decoration>> =
        mutableMapOf()

    /**
     * RecyclerView calls this for each child during layout. It returns early and leaves outRect
     * untouched when the adapter is not a SquireListAdapter or no usable position is found.
     */
    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        if (parent.adapter !is SquireListAdapter) {
            Timber.w("Adapter of list id=${parent.id} is not SquireListAdapter. Skip applying decoration")
            return
        }
        val adapterPosition = getAdapterPositionForView(parent, view)
        if (adapterPosition == NO_POSITION) return
        val adapter = parent.adapter as SquireListAdapter
        // The position may come from the old-position fallback rather than the current adapter
        // position.
        val item = adapter.items[adapterPosition]
        if (item is HasDecorations) {
            // Decorations are applied in list order to the same outRect.
            item.decorations.forEach { decoration ->
                getDrawerFor(decoration)
                    .getItemOffsets(outRect, view, parent, state, decoration)
            }
        }
    }

    /**
     * Runs before the children are drawn, so drawers paint beneath item views. It visits only
     * attached children, not every adapter item.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter !is SquireListAdapter) {
            Timber.w("Adapter of list id=${parent.id} is not SquireListAdapter. Skip applying decoration")
            return
        }
        val viewGroup = parent as ViewGroup
        if (viewGroup.childCount > 0) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                val adapterPosition = getAdapterPositionForView(parent, child)

                // Skips views that have neither a current position nor an in-range old position.
                if (adapterPosition == NO_POSITION) continue
                val adapter = parent.adapter as SquireListAdapter
                val item = adapter.items[adapterPosition]
                if (item is HasDecorations) {
                    item.decorations.forEach { decoration ->
                        getDrawerFor(decoration).onDraw(c, child, parent, state, decoration)
                    }
                }
            }
        }
    }

    /**
     * The registry is keyed by runtime class, so every instance of one class shares a single
     * drawer, and the when runs only once per class. For example, two TopGap instances with
     * different values both resolve to one TopGapDrawer. Any class that matches no branch,
     * including the top-level None object, gets NoneDecorationDrawer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getDrawerFor(decoration: Decoration): DecorationDrawer<Decoration> {
        return drawers.getOrPut(decoration.javaClass) {
            when (decoration) {
                is RoundedShape.Top -> TopRoundedShapeDrawer(context)
                is RoundedShape.Bottom -> BottomRoundedShapeDrawer(context)
                is RoundedShape.None -> NoneRoundedShapeDrawer(context)
                is RoundedShape.All -> AllRoundedShapeDrawer(context)
                is BottomDivider -> BottomDividerDrawer(context)
                is BottomDividerPaddingAware -> BottomDividerPaddingAwareDrawer(context)
                is TopDivider -> TopDividerDrawer(context)
                is BottomGap -> BottomGapDrawer(context)
                is TopGap -> TopGapDrawer(context)
                is LeftGap -> LeftGapDrawer(context)
                is RightGap -> RightGapDrawer(context)
                else -> NoneDecorationDrawer
            } as DecorationDrawer<Decoration>
        }
    }

    /**
     * @param parent list: a [RecyclerView] instance
     * @param view item view to be found in adapter
     * @return an app adapter item position, related to particular view
     */
    private fun getAdapterPositionForView(parent: RecyclerView, view: View): Int {
        // getChildAdapterPosition returns NO_POSITION when the view's adapter position cannot be
        // determined, for example while adapter updates are pending.
        var result = parent.getChildAdapterPosition(view)
        if (result == NO_POSITION) {
            // oldPosition is negative when the holder has none, and the range check rejects that
            // case as well as stale values. For example, an oldPosition of 5 with an itemCount of
            // 5 is rejected, so the result stays NO_POSITION.
            val oldPosition = parent.getChildViewHolder(view).oldPosition

            val isPositionValid = oldPosition >= 0 &&
                oldPosition < (parent.adapter?.itemCount ?: 0)

            if (isPositionValid) result = oldPosition
        }
        return result
    }
}
