/*
 * Draws horizontal time gridlines beneath a RecyclerView's items, each made of a band in the
 * chrome color, a line in the secondary-label color and, unless flagged to skip, a time label at
 * the left. getItemOffsets insets views tagged with a TimePeriod so the lines and labels have room
 * on both sides. onDraw wraps each child tagged with a DateTimePeriod in a ViewParams.
 * getTimesToDraw then picks every minutesStep boundary inside each period, together with its y.
 * The results are drawn in the order band, line, label.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.squireui.utils.resToPx
import com.privovik.squireui.utils.resolveThemeColor
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Draws time lines with their labels on the left side of a calendar's day.
 */
class TimeDecorator(
    val context: Context,
    var shouldSkipCurrentTimeLabel: Boolean,
    private val minutesStep: Int = 30
) : RecyclerView.ItemDecoration() {

    private val res: Resources = context.resources

    /**
     * Half the height of the background band drawn behind each gridline.
     */
    private val bgRadius = R.dimen.grid_1_5.resToPx(res)
    private val horizontalMargin: Float = R.dimen.grid_2.resToPx(res)
    private val lineStartMargin: Float = R.dimen.calendar_slots_start_margin.resToPx(res)
    private val size: Float = R.dimen.calendar_time_font.resToPx(res)

    private val paint: Paint = Paint().apply {
        color = context.resolveThemeColor(R.attr.squireColorSecondaryLabel)
        textSize = size
        isAntiAlias = true
    }

    private val bgPaint: Paint = Paint().apply {
        color = context.resolveThemeColor(R.attr.squireColorChrome)
    }

    private val date12Format = DateTimeFormatter.ofPattern("h:mm", Locale.US)
    /**
     * Used for whole hours, so 9:00 renders as 9AM; date12Format covers other minutes, so 9:30
     * renders as 9:30.
     */
    private val date12ExactFormat = DateTimeFormatter.ofPattern("ha", Locale.US)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Insets only views tagged with a TimePeriod under calendar_time_period, while onDraw
        // reads the separate calendar_datetime_period tag; the float margins are truncated by
        // toInt.
        if (view.getTag(R.id.calendar_time_period) is TimePeriod) {
            outRect.set(lineStartMargin.toInt(), 0, horizontalMargin.toInt(), 0)
        }
    }

    /**
     * onDraw paints beneath the item views, so the items cover the gridlines wherever they
     * overlap.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val viewsToDraw = parent.children
            .filter { it.getTag(R.id.calendar_datetime_period) is DateTimePeriod }

        val viewParams = viewsToDraw
            .map {
                val period = it.getTag(R.id.calendar_datetime_period) as DateTimePeriod
                // View.y already includes translationY, and getTimesToDraw subtracts translationY,
                // so lines are placed from the layout top: a y of 300 with a translation of 20
                // gives 280.
                ViewParams(period, it.height, it.y, it.translationY, minutesStep)
            }
            .toList()

        val timeToDraws = getTimesToDraw(viewParams)

        drawTimeLines(c, timeToDraws)
    }

    private fun drawTimeLines(c: Canvas, timesToDraw: Collection<TimeLabel>) {
        timesToDraw.forEach { timeToDraw ->
            drawBackground(c, timeToDraw.yPosition)
            // The line is drawn after the band so it stays visible on top of it.
            drawLine(c, timeToDraw.yPosition)

            // getTimesToDraw sets this flag when the gridline lies within
            // MIN_DURATION_TO_SKIP_TIME (7) minutes of now; the band and line are still drawn.
            if (timeToDraw.shouldSkipTimeLabel) return@forEach

            drawText(c, timeToDraw.yPosition - (paint.fontMetrics.ascent / 2), timeToDraw.time)
        }
    }

    private fun drawBackground(c: Canvas, yPosition: Float) {
        val rect = RectF(0f, yPosition - bgRadius, c.width.toFloat(), yPosition + bgRadius)
        c.drawRect(rect, bgPaint)
    }

    private fun drawLine(c: Canvas, positionToDraw: Float) {
        c.drawLine(
            lineStartMargin,
            positionToDraw,
            c.width - horizontalMargin,
            positionToDraw,
            paint,
        )
    }

    private fun drawText(c: Canvas, positionToDraw: Float, timeToDraw: LocalTime) {
        c.drawText(getTimeString(timeToDraw), horizontalMargin, positionToDraw, paint)
    }

    private fun getTimeString(time: LocalTime): String {
        return time.format(if (time.minute != 0) date12Format else date12ExactFormat)
    }

    data class TimeLabel(
        val time: LocalTime,
        val yPosition: Float,
        val shouldSkipTimeLabel: Boolean
    )
}
