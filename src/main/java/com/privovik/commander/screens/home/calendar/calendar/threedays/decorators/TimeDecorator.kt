/*
 * Draws the time axis over the calendar: a background strip of decorationWidth at the left,
 * half-hour labels, and a separately coloured label for timeHighlight. The displayed start minute,
 * the top offset and the pixel height of a minute are read from RecyclerView.State under resource
 * ids, so they must be stored there before drawing. Without the first two, no labels are drawn.
 * Label positions are computed in Long, and each label is placed by its vertical centre.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay

import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import java.util.Locale

import kotlin.math.absoluteValue

import timber.log.Timber

class TimeDecorator(
    private val decorationWidth: Int,
    private val timeTextSize: Float,
    @ColorInt private val timeTextColor: Int,
    @ColorInt private val highlightedTimeTextColor: Int,
    @ColorInt private val backgroundColor: Int
) : RecyclerView.ItemDecoration() {

    private val textPaint = Paint().apply {
        color = timeTextColor
        isAntiAlias = true
        textSize = timeTextSize
    }

    private val highlightedTextPaint = Paint().apply {
        color = highlightedTimeTextColor
        isAntiAlias = true
        textSize = timeTextSize
    }

    private val backgroundPaint = Paint().apply {
        color = backgroundColor
    }

    /**
     * This is read on every draw. Half-hour labels within 10 minutes of it are left out, and it is
     * drawn with the highlighted paint instead.
     */
    var timeHighlight: LocalTime = LocalTime.now()
   

    private val date12Format = DateTimeFormatter.ofPattern("h:mm", Locale.US)
    private val date12ExactFormat = DateTimeFormatter.ofPattern("ha", Locale.US)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The background is drawn before the empty-children check, so the strip shows even when
        // there are no items.
        drawBackground(canvas)
        if (parent.childCount == 0) return

        val displayedStartMin = state.get<Int>(R.id.calendar_3_period)
        val globalTop = state.get<Int>(R.id.calendar_3_top)
        val heightPerMinute = state.get<Int>(R.id.calendar_3_minute_height)

        if (displayedStartMin == null || globalTop == null) {
            Timber.w("Don't have enough data for time labels")
            return
        }
        drawTimeLabels(canvas, displayedStartMin, globalTop, heightPerMinute, parent)
        drawCurrentTime(canvas, displayedStartMin, globalTop, heightPerMinute, parent)
    }

    private fun drawCurrentTime(
        canvas: Canvas,
        actualStartMin: Int,
        top: Int,
        heightPerMinute: Int,
        parent: RecyclerView
    ) {
        // A negative value means the highlight falls before the displayed start, so it is not
        // drawn.
        val minutesPassedToday = minuteOfDay(timeHighlight) - actualStartMin
        if (minutesPassedToday < 0) return

        val scrollableAbsoluteTop = top.toLong() + minutesPassedToday * heightPerMinute
        if (scrollableAbsoluteTop < parent.height) {
            drawLabel(
                canvas, timeHighlight,
                scrollableAbsoluteTop, highlightedTextPaint
            )
        }
    }

    private fun drawTimeLabels(
        canvas: Canvas,
        originalStartMin: Int,
        top: Int,
        heightPerMinute: Int,
        parent: RecyclerView
    ) {
        // This is the number of minutes to the next half-hour boundary, or 0 when already on one.
        // A start of 485 (08:05) gives 25, so the first label is at minute 510 (08:30); a start of
        // 480 gives 0.
        val halfHourRemainder = (30 - originalStartMin % 30) % 30
        val firstLabelMinute = originalStartMin + halfHourRemainder

        var currentTime = LocalTime.MIDNIGHT.plusMinutes(firstLabelMinute.toLong())
        var scrollableAbsoluteTop = top.toLong() + halfHourRemainder * heightPerMinute
        while (scrollableAbsoluteTop < parent.height) {
            // Labels above the view are skipped, but the time still advances so later labels stay
            // in step with their positions.
            if (scrollableAbsoluteTop >= 0) {
                val minutesFromCurrent = Duration.between(timeHighlight, currentTime).toMinutes().absoluteValue
                // This leaves out labels within 10 minutes of timeHighlight, leaving that space to
                // the label drawn by drawCurrentTime.
                if (minutesFromCurrent > 10) {
                    drawLabel(canvas, currentTime, scrollableAbsoluteTop, textPaint)
                }
                currentTime = currentTime.plus(30, ChronoUnit.MINUTES)
            } else {
                currentTime = currentTime.plus(30, ChronoUnit.MINUTES)
            }
            scrollableAbsoluteTop += heightPerMinute * 30L
        }
    }

    private fun drawLabel(c: Canvas, startAt: LocalTime, top: Long, paint: Paint) {
        // The text rectangle spans decorationWidth and is textHeight tall, centred on top.
        c.drawTextAtCenter(
            formatTime(startAt), Rect(
                0,
                top.toInt() - textHeight / 2,
                decorationWidth,
                (top + textHeight / 2).toInt()
            ), paint
        )
    }

    private fun drawBackground(c: Canvas) {
        c.drawRect(0f, 0f, decorationWidth.toFloat(), c.height.toFloat(), backgroundPaint)
    }

    /**
     * The height is measured once, from the current time formatted with textPaint, and reused for
     * every label's rectangle.
     */
    private val textHeight by lazy {
        with(Rect()) {
            val time = formatTime(LocalTime.now())
            textPaint.getTextBounds(time, 0, time.lastIndex, this)
            height()
        }
    }

    private fun formatTime(time: LocalTime): String {
        // A time on the hour gives text such as 9AM, and any other time gives text such as 9:30.
        // Locale.US fixes the AM/PM text.
        return time.format(if (time.minute == 0) date12ExactFormat else date12Format)
    }

}
