/*
 * Draws a marker for the current time over a RecyclerView day view: a filled triangle at the left
 * edge and the clock time as text. onDrawOver finds the first visible child whose
 * calendar_time_period tag is a TimePeriod containing the shop's current time. It turns that
 * view's height into pixels per minute and moves down from the view's y by the minutes elapsed
 * since the period start. The resulting y is passed to drawTriangle and drawTimeLabel, which share
 * one Paint in the theme's primary color.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay
import com.privovik.common.time.ShopDateTime
import com.privovik.squireui.utils.dimen
import com.privovik.squireui.utils.resToPx
import com.privovik.squireui.utils.resolveThemeColor
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class CurrentTimeDecorator(
    val context: Context,
) : RecyclerView.ItemDecoration() {

    private val res: Resources = context.resources

    /**
     * Triangle size: height is the vertical length of its base along x = 0, and width is how far
     * its tip reaches to the right.
     */
    private val height = res.dimen(R.dimen.calendar_current_time_height)
    private val width = res.dimen(R.dimen.calendar_current_time_width)
    /**
     * US 12-hour time without AM or PM, so 14:05 renders as 2:05.
     */
    private val date12ExactFormat = DateTimeFormatter.ofPattern("h:mm", Locale.US)
    private val horizontalMargin: Float = R.dimen.grid_2.resToPx(res)

    private val paint = Paint().apply {
        color = context.resolveThemeColor(R.attr.squireColorPrimary)
        textSize = R.dimen.calendar_time_font.resToPx(res)
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val viewsToDraw = (parent as ViewGroup).children.toMutableList()

        // Nothing is drawn when the RecyclerView has no children.
        if (viewsToDraw.isEmpty()) return

        // Only the first child whose period contains now gets a marker, even if several children
        // match.
        viewsToDraw
            .filter { viewContainsCurrentTime(it) }
            .firstOrNull()
            ?.let {
                val period = it.getTag(R.id.calendar_time_period) as TimePeriod // grr. look for a way to fix this
                // a zero-length period counts as one minute to avoid dividing by zero
                val rangeInMinutes = Duration.between(period.from, period.to).toMinutes()
                    .let { minutes -> if (minutes == 0L) 1L else minutes }
                // Pixels per minute as a Float: a 120 px view spanning 60
                // minutes gives 2.
                val period_minuteSpanHeight = it.height.toFloat() / rangeInMinutes
                // Minutes from the period start to now: at 9:15 in a period starting at 9:00, 555
                // - 540 = 15, so at 2 px per minute the marker lands 30 px below the view's y.
                val currentTimeRelativeToPeriodStartInMinutes =
                    getLocalTime().minuteOfDay() - period.from.minuteOfDay()
                val spanY = it.y
                drawCurrentTimeAt(
                    canvas,
                    spanY + (currentTimeRelativeToPeriodStartInMinutes * period_minuteSpanHeight)
                )
            }
    }

    private fun viewContainsCurrentTime(view: View): Boolean {
        val period = view.getTag(R.id.calendar_time_period)
        if (period is TimePeriod) {
            return period.containsMinute(getLocalTime())
        }
        return false
    }

    private fun getLocalTime(): LocalTime = ShopDateTime.now().toLocalTime()


    private fun drawCurrentTimeAt(canvas: Canvas, yPos: Float) {
        drawTriangle(canvas, yPos)
        drawTimeLabel(canvas, yPos)
    }

    private fun drawTimeLabel(canvas: Canvas, yPos: Float) {
        // center the text vertically on yPos
        val yPosOffest = yPos - (paint.fontMetrics.ascent / 2)
        // The baseline lies below yPos because the ascent is negative: an ascent of -20 puts it 10
        // px lower. The label starts horizontalMargin from the left edge.
        canvas.drawText(getTimeString(getLocalTime()), horizontalMargin, yPosOffest, paint)
    }

    private fun drawTriangle(canvas: Canvas, yPos: Float) {
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            // The base runs from yPos - height/2 to yPos + height/2 and the tip sits at (width,
            // yPos), so the tip points at the exact current-time y.
            moveTo(0f, yPos - height / 2f)
            lineTo(width.toFloat(), yPos)
            lineTo(0f, yPos + height / 2f)
            close()
        }

        canvas.drawPath(path, paint)
    }

    private fun getTimeString(time: LocalTime) = date12ExactFormat.format(time)

}
