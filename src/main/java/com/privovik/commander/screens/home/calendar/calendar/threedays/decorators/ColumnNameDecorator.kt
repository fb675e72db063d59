/*
 * Draws a header band of column names over the calendar after its children are drawn. First it
 * fills a strip of height decorationHeight across the full canvas width. Then it finds the column
 * numbers of the rightmost and leftmost visible children through getColumnNumber, and walks them
 * in descending order. Each name goes in a rect one columnWidth wide, starting at the right edge
 * of the rightmost child and moving left. It is centred with drawTextAtCenter and uses the
 * highlighted paint whenever isHighlightedColumn returns true.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager.Position

/**
 * Draws a header band with column names.
 *
 * Names are placed from the right edge of the rightmost visible view towards the left, one
 * column width per name.
 */
class ColumnNameDecorator(
    totalColumnCount: Int,
    private val decorationHeight: Int,
    private val columnNameTextSize: Float,
    @param:ColorInt private val columnNameTextColor: Int,
    @param:ColorInt private val highlightedColumnTextColor: Int,
    @param:ColorInt private val backgroundColor: Int,
    val getColumnNumber: (viewLayoutPosition: Int) -> Int,
    val getColumnName: (columnNumber: Int) -> String,
    val isHighlightedColumn: (columnNumber: Int) -> Boolean,
    val calendarSpecs: CalendarSpecs,
) : RecyclerView.ItemDecoration() {
    private val textPaint = with(Paint()) {
        color = columnNameTextColor
        isAntiAlias = true
        textSize = columnNameTextSize
        this
    }
    private val highlightedTextPaint = with(Paint()) {
        color = highlightedColumnTextColor
        isAntiAlias = true
        textSize = columnNameTextSize
        this
    }
    private val backgroundPaint = with(Paint()) {
        color = backgroundColor
        this
    }
    private val lastColumnNumber = totalColumnCount - 1

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The background is drawn before the empty check, so the band shows even with no children;
        // the early return also keeps the non-null assertions below from failing.
        drawBackground(c)
        if (parent.childCount == 0) return

        val columnNumbers = parent.getColumnNumbers()
        // The offset is the right edge of the current name's rect; subtracting columnWidth after
        // each name pairs the descending column numbers with rects moving left.
        var offset = parent.getRightmostViewPos()
        columnNumbers.forEach {
            drawColumnName(c, it, offset)
            offset -= calendarSpecs.columnWidth
        }
    }

    private fun RecyclerView.getRightmostViewPos(): Int {
        // The tag must be a Position, or the cast throws; views in the LEFT position report a
        // right edge half a column short of the column boundary.
        val view = children.maxByOrNull { it.right }!!
        val pos = view.tag as Position
        if (pos == Position.LEFT) {
            // Views at the LEFT position are shifted by half a column width
            return view.right + (calendarSpecs.columnWidth / 2)
        }

        return view.right
    }

    private fun RecyclerView.getColumnNumbers(): Iterable<Int> {
        val rightView = children.maxByOrNull { it.right }!!
        val leftView = children.minByOrNull { it.left }!!
        val maxColumnNumber = getColumnNumber(rightView.layoutPosition)
        val minColumnNumber = getColumnNumber(leftView.layoutPosition)
        // A descending range matches the right-to-left offsets; for example, a right column 5 and
        // left column 3 give names 5, 4, 3 in rects [R-w,R], [R-2w,R-w], [R-3w,R-2w]. If max is
        // below min the range is empty and no names are drawn.
        return maxColumnNumber downTo minColumnNumber
    }

    private fun drawColumnName(c: Canvas, columnNumber: Int, offsetX: Int) {
        c.drawTextAtCenter(
            text = getColumnName(columnNumber),
            rect = Rect(offsetX - calendarSpecs.columnWidth, 0, offsetX, decorationHeight),
            paint = if (isHighlightedColumn(columnNumber)) {
                highlightedTextPaint
            } else {
                textPaint
            })
    }

    private fun drawBackground(c: Canvas) {
        c.drawRect(
            0f, 0f, c.width.toFloat(), decorationHeight.toFloat(), backgroundPaint
        )
    }
}
