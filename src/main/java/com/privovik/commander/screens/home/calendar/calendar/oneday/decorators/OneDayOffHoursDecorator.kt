/*
 * Hatches the off-hours bands of a one-day calendar list, drawn beneath its items. On each draw it
 * walks the laid-out children and reads the TimePeriod stored under the calendar_time_period tag.
 * From this it finds the run of off-hours children before the first one inside workingHours and
 * the run after the last one inside. Each run becomes a full-width band of diagonal lines drawn by
 * hatchRectangle. workingHours must be assigned before the first draw with children, or reading it
 * throws.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.decorators

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs

class OneDayOffHoursDecorator(
    private val calendarSpecs: CalendarSpecs,
    private val linesColor: Int,
    private val stroke: Float = 2F,
) : RecyclerView.ItemDecoration() {

    lateinit var workingHours: TimePeriod

    private val linesPaint = Paint().apply {
        color = linesColor
        strokeWidth = stroke
        isAntiAlias = true
    }

    /**
     * Gap between neighbouring hatch lines: the height of six minutes.
     */
    private val verticalStep get() = calendarSpecs.heightPerMinute * 6

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) return

        val (preWorkOffTop, preWorkOffBottom) = calculatePreworkHours(parent)
        val (afterWorkOffTop, afterWorkOffBottom) = calculateAfterworkHours(c, parent)

        drawPreworkHours(c, preWorkOffTop, preWorkOffBottom)

        // When no child is inside working hours, both walks cover every child. The after band then
        // starts at or above the pre band's bottom, so it is skipped rather than hatched twice.
        if (preWorkOffBottom < afterWorkOffTop) {
            drawAfterWorkHours(c, afterWorkOffTop, afterWorkOffBottom)
        }
    }

    /**
     * Returns the band's top and bottom, or (canvas height, -1) when there is no trailing
     * off-hours child. Only the first child met, the lowest, sets bottom, while top moves up with
     * each further one.
     */
    private fun calculateAfterworkHours(c: Canvas, parent: RecyclerView): Pair<Int, Int> {
        var bottom = -1
        var top = c.height

        // Walk up from the last view until the first one inside the working hours.
        for (child in parent.children.toList().asReversed()) {
            val tag = child.getTag(R.id.calendar_time_period) as? TimePeriod ?: continue
            if (workingHours.contains(tag)) break
            if (bottom == -1) bottom = child.bottom
            top = child.top
        }

        return top to bottom
    }

    /**
     * Mirror of the trailing walk: the first off-hours child fixes top and each later one extends
     * bottom, giving (-1, 0) when the first tagged child is already inside working hours.
     */
    private fun calculatePreworkHours(parent: RecyclerView): Pair<Int, Int> {
        var bottom = 0
        var top = -1

        // Walk down from the first view until the first one inside the working hours.
        for (child in parent.children) {
            val tag = child.getTag(R.id.calendar_time_period) as? TimePeriod ?: continue
            if (workingHours.contains(tag)) break
            if (top == -1) top = child.top
            bottom = child.bottom
        }

        return top to bottom
    }

    private fun drawPreworkHours(c: Canvas, preWorkOffTop: Int, preWorkOffBottom: Int) {
        hatchRectangle(c, 0f, 0f, c.width.toFloat(), preWorkOffTop.toFloat(), preWorkOffBottom.toFloat())
    }

    private fun drawAfterWorkHours(c: Canvas, afterWorkOffTop: Int, afterWorkOffBottom: Int) {
        hatchRectangle(c, 0f, 0f, c.width.toFloat(), afterWorkOffTop.toFloat(), afterWorkOffBottom.toFloat())
    }

    private fun hatchRectangle(
        canvas: Canvas, firstLineShift: Float, left: Float, right: Float, top: Float, bottom: Float
    ) {
        var stopLineShift = firstLineShift
        // Lines run up-right at 45 degrees, and the loop ends once shift covers the band height
        // plus width. With left 0, top 100 and shift 30, the line goes from (0, 130) to (30, 100).
        while(stopLineShift < bottom - top + right) {
            val startX: Float
            val startY: Float
            val stopX: Float
            val stopY: Float

            // while the shifted line is above the bottom, it starts on the left edge
            if (stopLineShift + top <= bottom) {
                startX = left
                startY = top + stopLineShift
            }

            // otherwise it starts on the bottom edge
            else {
                // Once the shift passes the band height, the start slides along the bottom edge: a
                // 60-pixel band with shift 80 starts at x = 20.
                startX = left + top + stopLineShift - bottom
                startY = bottom
            }

            // if the line is still inside the rectangle
            if (top + stopLineShift - right >= top) {
                stopX = right
                stopY = top + stopLineShift - right
            }

            // if the line has gone outside the rectangle
            else {
                stopX = left + stopLineShift
                stopY = top
            }

            canvas.drawLine(startX, startY, stopX, stopY, linesPaint)
            stopLineShift += verticalStep
        }
    }

    private fun closestVerticalStep(desiredTop: Int) = desiredTop % verticalStep
}
