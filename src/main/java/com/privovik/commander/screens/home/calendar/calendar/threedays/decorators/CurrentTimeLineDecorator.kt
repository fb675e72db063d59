/*
 * Draws a current-time marker across each visible item that starts today and whose time range
 * strictly contains currentTime. Items are looked up by adapter position through getCalendarItem.
 * The vertical offset is the elapsed minutes times a per-minute height read from
 * RecyclerView.State. If that key is missing, the decorator logs a warning and draws nothing.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.decorators

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager.Position
import com.privovik.common.time.ShopDateTime
import java.time.Duration
import java.time.LocalDate
import timber.log.Timber

class CurrentTimeLineDecorator(
    private val getCalendarItem: (Int) -> CalendarItem?,
    @param:ColorInt private val lineColor: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Public and mutable; each draw pass compares items against whatever value it holds at that
     * moment.
     */
    var currentTime = ShopDateTime.now()
    private val circleRadius = 8f
    private val linePaint = Paint().apply {
        color = lineColor
    }
    /**
     * Captured once when the decorator is created and not refreshed on later draws.
     */
    private val today = LocalDate.now()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.childCount == 0) return

        // A missing key yields null, which logs a warning and skips the whole pass.
        val calendar3minuteHeight = state.get(R.id.calendar_3_minute_height) as Int? ?: run {
            Timber.w("Don't have enough data for displaying current time line")
            return
        }

        parent.children.forEach { view ->
            val calendarItem =
                getCalendarItem((view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition)

            if (calendarItem == null) return@forEach

            // We only draw line if we have event at TODAY.
            val startDate = calendarItem.start.toLocalDate()
            if (startDate != today) return@forEach

            // Both bounds are strict, so nothing is drawn when currentTime equals the item's start
            // or end.
            if (!calendarItem.start.isBefore(currentTime) || !calendarItem.end.isAfter(currentTime)) {
                return@forEach
            }
            val timeDiffInMinutes = Duration.between(calendarItem.start, currentTime).toMinutes()
            // For example, a start of 09:00, a current time of 09:30 and a height of 4 give 30 × 4
            // = 120 px below the view's top; toMinutes truncates partial minutes.
            val yPos = view.y + (calendar3minuteHeight * timeDiffInMinutes)
            val xPos = view.x
            val width = view.width
            drawLineAt(
                canvas = canvas,
                viewPos = view.tag as Position,
                yPos = yPos,
                xStart = xPos,
                width = width.toFloat()
            )
        }
    }

    private fun drawLineAt(
        canvas: Canvas,
        viewPos: Position,
        yPos: Float,
        xStart: Float,
        width: Float
    ) {
        // The circle marks the line's left end and is drawn only for views not in the RIGHT
        // position.
        if (viewPos != Position.RIGHT) {
            canvas.drawCircle(xStart, yPos, circleRadius, linePaint)
        }
        canvas.drawLine(xStart, yPos, xStart + width, yPos, linePaint)
    }
}
