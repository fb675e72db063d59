/*
 * Paints hour labels and hour lines over a one-day calendar. It derives a unit height from the
 * canvas and turns the layout manager's scrollY into a starting time rounded down to the hour. It
 * then asks OneDayCalendarLayoutManager for each hour's y position, drawing and stepping one hour
 * at a time until the position passes the canvas bottom.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.oneday.OneDayCalendarLayoutManager
import com.privovik.common.time.ShopDateTime
import com.privovik.squireui.utils.resToPx
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class TimeDecorator(
    val context: Context
) : RecyclerView.ItemDecoration() {

    private val res = context.resources
    private val startMargin = R.dimen.grid_2.resToPx(res)
    private val lineStartMargin = R.dimen.calendar_slots_start_margin.resToPx(res)

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.secondaryLabel)
        textSize = R.dimen.calendar_time_font.resToPx(res)
        isAntiAlias = true
    }

    private val date12Format = DateTimeFormatter.ofPattern("h:mm", Locale.US)
    private val date12ExactFormat = DateTimeFormatter.ofPattern("ha", Locale.US)
    private val zeroTime = ShopDateTime.of(LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC))

    val labels = mutableMapOf<String, String>()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val layoutManager = parent.layoutManager as OneDayCalendarLayoutManager

        // Integer division: a 1920-pixel canvas gives 1920 / 24 / 8 = 10, and any height below 192
        // gives 0, so the next division throws.
        val halfHourHeight = c.height / 24 / 8

        val firstMin = layoutManager.scrollY / halfHourHeight

        var time = zeroTime.plus(Duration.ofMinutes(firstMin.toLong()))
            .withMinute(0)
        var topPos = layoutManager.getGlobalTimeOnScreenPosition(time, halfHourHeight)

        while (topPos <= c.height) {
            // Hours at or above the top edge are not drawn, but the loop keeps stepping toward the
            // visible ones.
            if (topPos > 0) {
                val timeText = getTimeString(time)

                c.drawText(timeText, startMargin, topPos.toFloat(), paint)
                c.drawLine(
                    lineStartMargin, topPos.toFloat(), c.width.toFloat(), topPos.toFloat(), paint
                )
            }

            time = time.plusMinutes(60)
            topPos = layoutManager.getGlobalTimeOnScreenPosition(time, halfHourHeight)
        }
    }

    /**
     * Whole hours use the compact form, e.g. 9AM, and other times use the h:mm form, e.g. 9:30.
     */
    private fun getTimeString(time: ShopDateTime): String {
        return time.format(if (time.minute == 0) date12ExactFormat else date12Format)
    }
}
