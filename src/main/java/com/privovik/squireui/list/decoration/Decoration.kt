package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A description of how a list item is decorated (gap, divider, shape); SquireItemDecoration picks
 * the drawer for each kind.
 */
interface Decoration

/**
 * Drawer for [None] and any decoration without a drawer: no offsets, nothing drawn.
 */
object NoneDecorationDrawer : DecorationDrawer<Decoration> {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: Decoration) = Unit

    override fun onDraw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: Decoration) = Unit
}
