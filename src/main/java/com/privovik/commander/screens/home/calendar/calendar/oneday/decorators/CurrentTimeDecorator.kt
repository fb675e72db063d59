package com.privovik.commander.screens.home.calendar.calendar.oneday.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay
import com.privovik.common.time.ShopDateTime
import com.privovik.squireui.utils.dimen
import com.privovik.squireui.utils.resToPx
import com.privovik.squireui.utils.resolveThemeColor

import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.temporal.Temporal

import java.util.Locale

class CurrentTimeDecorator(val context: Context, val currentTimeIsDrawn: (Boolean) -> Unit) :
    RecyclerView.ItemDecoration() {

    private val res = context.resources
    private val height = res.dimen(R.dimen.calendar_current_time_height)
    private val width = res.dimen(R.dimen.calendar_current_time_width)
    private val date12ExactFormat =
        DateTimeFormatter.ofPattern("h:mm", Locale.US)
    private val horizontalMargin = resToPx(R.dimen.grid_2, res)
    private val paint = Paint().apply {
        color = context.resolveThemeColor(R.attr.squireColorPrimary)
        textSize = resToPx(R.dimen.calendar_time_font, res)
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val trianglePath = Path()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) {
            return
        }
        var drawn: Boolean = false
        parent.children.firstOrNull { viewContainsCurrentTime(it) }?.let {
            val allocatedPeriod =
                it.getTag(R.id.calendar_datetime_period) as DateTimePeriod

            // Work out where to draw
            val minutesInDay =
                Duration.between(allocatedPeriod.from, allocatedPeriod.to).toMinutes()
            val minuteHeight = it.height.toFloat() / (if (minutesInDay == 0L) 1L else minutesInDay).toFloat()
            val minutes = minuteOfDay(getLocalTime()) - minuteOfDay(allocatedPeriod.from)
            val y = it.y + minuteHeight * minutes
            drawCurrentTimeAt(c, y)

            drawn = (y <= c.height + paint.fontMetrics.top) &&
                (paint.fontMetrics.top <= y)
        }
        currentTimeIsDrawn(drawn)
    }

    private fun viewContainsCurrentTime(it: View): Boolean {
        val period = it.getTag(R.id.calendar_datetime_period) ?: return false
        return if (period is DateTimePeriod) {
            period.containsMinute(getLocalTime())
        } else {
            false
        }
    }

    private fun getLocalTime(): ShopDateTime {
        return ShopDateTime.now()
    }

    private fun drawCurrentTimeAt(canvas: Canvas, yPos: Float) {
        drawTriangle(canvas, yPos)
        drawTimeLabel(canvas, yPos)
    }

    private fun drawTimeLabel(canvas: Canvas, yPos: Float) {
        // center label on position
        val y = yPos - paint.fontMetrics.ascent / 2

        canvas.drawText(getTimeString(getLocalTime()), horizontalMargin, y, paint)
    }

    private fun drawTriangle(canvas: Canvas, yPos: Float) {
        trianglePath.reset()
        trianglePath.fillType = Path.FillType.EVEN_ODD
        trianglePath.moveTo(0f, yPos - height / 2f)
        trianglePath.lineTo(width.toFloat(), yPos)
        trianglePath.lineTo(0f, yPos + height / 2f)
        trianglePath.close()

        canvas.drawPath(trianglePath, paint)
    }

    private fun getTimeString(time: Temporal): String {
        return date12ExactFormat.format(time)
    }
}
