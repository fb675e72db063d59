/*
 * Reserves a gap above each list item that starts a section and paints the adapter's header view
 * into that gap. getItemOffsets and onDraw both go through header(), which measures and lays out
 * the view the adapter returns every time it is called. The offset and the drawing position
 * therefore match as long as the adapter returns a view of the same height for a given position.
 * Headers are drawn in onDraw, which paints beneath the item views, so a header is visible only in
 * the space the offset leaves.
 */
package com.privovik.squirecommander.presentation.appointments.list.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a section header above each list item that the adapter says starts a section, and leaves
 * room for it.
 */
class RecyclerHeadersDecoration(private val adapter: HeaderAdapter) : RecyclerView.ItemDecoration() {

    interface HeaderAdapter {
        fun hasHeader(position: Int): Boolean
        fun getHeaderView(position: Int): View
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as an item being removed, get no offset.
        if (position != RecyclerView.NO_POSITION && adapter.hasHeader(position)) {
            outRect.top = header(position, parent).measuredHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !adapter.hasHeader(position)) continue
            val header = header(position, parent)
            c.save()
            // Moves the canvas to the left padding and exactly one header height above the child,
            // which is the space reserved in getItemOffsets. For example, a child with top 300 and
            // a header 48 high draws from y 252.
            c.translate(parent.paddingLeft.toFloat(), (child.top - header.measuredHeight).toFloat())
            header.draw(c)
            c.restore()
        }
    }

    private fun header(position: Int, parent: RecyclerView): View {
        val header = adapter.getHeaderView(position)
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        // A positive layout height is enforced exactly. WRAP_CONTENT, MATCH_PARENT or missing
        // layout params fall to UNSPECIFIED, so the header takes the height of its content.
        val height = header.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        header.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        return header
    }
}
