/*
 * Hatches the off-hours parts of each visible day column of the three-day calendar, drawn beneath
 * the items. onDraw finds the range of columns from the leftmost and rightmost children, the
 * visible time span from the top and bottom children, and the left edge of the first column. For
 * each column it then draws two hatched blocks: one from the top item down to the start of working
 * hours, and one from the end of working hours to the canvas bottom. Block edges that fall outside
 * the canvas keep their remainder modulo the vertical step, so the diagonal pattern stays aligned.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager

import java.time.LocalTime
import java.time.temporal.ChronoUnit

import timber.log.Timber

class OffHoursDecorator(
    private val calendarSpecs: CalendarSpecs,
    private val getColumnNumber: (itemIndex: Int) -> Int,
    private val getWorkingHours: (columnNumber: Int) -> TimePeriod?,
    private val getCalendarItem: (itemIndex: Int) -> CalendarItem,
    @ColorInt private val linesColor: Int,
    private val linesPerSquare: Int = 5,
    private val stroke: Float = 2.0f,
) : RecyclerView.ItemDecoration() {

    private val linesPaint = Paint().apply {
        color = linesColor
        strokeWidth = stroke
        isAntiAlias = true
    }

    /**
     * This is the spacing between diagonal lines: with the default of 5 per square and a 100 px
     * column it is 20 px. It uses integer division, so it is 0 when columnWidth is less than
     * linesPerSquare, a case closestVerticalStep guards against.
     */
    private fun verticalStep(): Int = calendarSpecs.columnWidth / linesPerSquare

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The helpers below call !! on min/max over the children, so they need at least one child.
        if (parent.childCount == 0) return

        val columnNumbers = columnNumbers(parent)
        val timeVisible = getVisibleTime(parent)

        // This grows by one columnWidth per column, so the columns are placed side by side
        // starting from the leftmost view's edge.
        var offset = getHorizontallyCenteringOffset(parent)
        val top = getTopItem(parent).top
        columnNumbers.forEach { columnNumber ->
            val workingHours = getWorkingHours(columnNumber)
            // The pre-work block runs from the top item's top down to the start of working hours,
            // converted to pixels. With no working hours, the start is LocalTime.MAX, so the block
            // reaches past the end of the day.
            drawNonWorkingHours(
                c,
                top,
                offset,
                top,
                top + calculatePreWorkMinutes(timeVisible, workingHours) * calendarSpecs.heightPerMinute
            )
            // The after-work block runs from the end of working hours to the canvas bottom. With
            // no working hours, it starts at LocalTime.MAX.
            drawNonWorkingHours(
                c,
                top,
                offset,
                top + calculateAfterWorkMinutes(timeVisible, workingHours) * calendarSpecs.heightPerMinute,
                c.height
            )

            offset += calendarSpecs.columnWidth
        }

    }

    /**
     * This is the number of minutes from the first visible time to the start of work. For example,
     * visible from 08:00 with work starting at 09:30 gives 90, and at 2 px per minute the block
     * ends 180 px below the top item. The result is negative when work began before the visible
     * span.
     */
    private fun calculatePreWorkMinutes(displayedTimes: TimePeriod, workingHours: TimePeriod?): Int {
        val beforeOfNothing = LocalTime.MAX
        val from = workingHours?.from ?: beforeOfNothing
        return displayedTimes.from.until(from, ChronoUnit.MINUTES).toInt()
    }

    /**
     * This is measured from the visible start, not the start of work, so the result is an offset
     * from the top item. For example, visible from 08:00 with work ending at 17:00 gives 540.
     */
    private fun calculateAfterWorkMinutes(displayedTimes: TimePeriod, workingHours: TimePeriod?): Int {
        val afterOfNothing = LocalTime.MAX
        val to = workingHours?.to ?: afterOfNothing
        return displayedTimes.from.until(to, ChronoUnit.MINUTES).toInt()
    }

    private fun drawNonWorkingHours(
        canvas: Canvas,
        topVisibleItemTop: Int,
        left: Int,
        nonWorkingHoursTop: Int,
        nonWorkingHoursBottom: Int
    ) {
        val right = calendarSpecs.columnWidth + left
        // A bottom below the canvas is pulled back to canvas.height plus the overshoot modulo the
        // step. With a 20 px step, an overshoot of 1000 adds 0 and an overshoot of 1015 adds 15.
        val bottom =
            if (nonWorkingHoursBottom < canvas.height) nonWorkingHoursBottom else canvas.height + closestVerticalStep(
                nonWorkingHoursBottom - canvas.height
            )
        // A top above the canvas likewise becomes its own remainder. For example, -45 with a 20 px
        // step becomes -5, because Kotlin's % keeps the sign of the dividend.
        val top = if (nonWorkingHoursTop > 0) nonWorkingHoursTop else closestVerticalStep(nonWorkingHoursTop)
        if (top < bottom) {
            // The first line's shift is taken relative to the top item, so lines sit at the same
            // offsets from it however much the block was clipped.
            hatchRectangle(
                canvas,
                (verticalStep() - closestVerticalStep(nonWorkingHoursTop - topVisibleItemTop)).toFloat(),
                left.toFloat(),
                right.toFloat(),
                top.toFloat(),
                bottom.toFloat()
            )
        }
    }

    // Draws diagonal lines across the rectangle, one per vertical step, clipped to its bounds.
    private fun hatchRectangle(
        canvas: Canvas,
        firstLineShift: Float,
        left: Float,
        right: Float,
        top: Float,
        bottom: Float
    ) {
        var i = firstLineShift
        // Each line rises at 45° across one column width. That is why i runs past the block's
        // height by columnWidth: it fills the bottom-right corner.
        while (i < bottom - top + calendarSpecs.columnWidth) {
            val y = top + i
            // A line that starts below the bottom edge slides right along that edge by the
            // overshoot. A line that ends above the top is cut where it meets the top, at x = left
            // + i.
            val startX = if (y > bottom) left + y - bottom else left
            val startY = if (y > bottom) bottom else y
            val endY = if (y - calendarSpecs.columnWidth < top) top else y - calendarSpecs.columnWidth
            val endX = if (y - calendarSpecs.columnWidth < top) left + i else right
            canvas.drawLine(
                startX,
                startY,
                endX,
                endY,
                linesPaint
            )
            i += verticalStep()
        }
    }

    private fun getVisibleTime(parent: RecyclerView): TimePeriod {
        val firstChild = getTopItem(parent)
        val lastChild = getBottomItem(parent)
        // The visible span runs from the start of the topmost item to the end of the lowest one,
        // as time of day only.
        val startOfVisibleTime = getCalendarItem(firstChild.layoutPosition).start.toLocalTime()
        val endOfVisibleTime = getCalendarItem(lastChild.layoutPosition).end.toLocalTime()
        return TimePeriod(startOfVisibleTime, endOfVisibleTime)
    }

    private fun closestVerticalStep(desiredTop: Int): Int {
        return if (verticalStep() != 0) desiredTop % verticalStep() else 0
    }

    private fun getBottomItem(parent: RecyclerView): View
    {
        return parent.children
            .filter { it.bottom >= parent.paddingBottom }
            .maxByOrNull { it.bottom }!!
    }

    private fun getTopItem(parent: RecyclerView): View =
        parent.children
            .filter { it.bottom >= 0 }
            .minByOrNull { it.top }!!

    /**
     * If the leftmost view is tagged RIGHT, the column's left edge lies half a column further
     * left. The tag must be a Position, or the cast throws.
     */
    private fun getHorizontallyCenteringOffset(parent: RecyclerView): Int {
        val leftMostView = parent.children.minByOrNull { it.left }!!
        return if ((leftMostView.tag as ThreeDaysCalendarLayoutManager.Position) == ThreeDaysCalendarLayoutManager.Position.RIGHT) {
            leftMostView.left - calendarSpecs.columnWidth / 2
        } else leftMostView.left
    }

    private fun columnNumbers(parent: RecyclerView): Iterable<Int> {
        val leftItem = parent.children.minByOrNull { it.left }!!
        val rightItem = parent.children.maxByOrNull { it.right }!!
        val firstItem = (leftItem.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition
        val lastItem = (rightItem.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition
        // absoluteAdapterPosition is -1 for views that are no longer in the adapter. In that case
        // no columns are returned, and nothing is hatched.
        return if (firstItem != -1 && lastItem != -1) {
            val left = getColumnNumber(firstItem)
            val right = getColumnNumber(lastItem)
            // The range is inclusive, so both edge columns are hatched even when only partly
            // visible.
            left..right
        } else {
            Timber.e("The views items on the screen are not in adapter any more. This may happen but might be a sign of a bug")
            emptyList()
        }
    }

}
