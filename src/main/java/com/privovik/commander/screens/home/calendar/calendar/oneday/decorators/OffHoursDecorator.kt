package com.privovik.commander.screens.home.calendar.calendar.oneday.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

import kotlin.math.min

class OffHoursDecorator(
    private val calendarSpecs: CalendarSpecs,
    private val linesColor: Int,
    private val stroke: Float = 2f
) : RecyclerView.ItemDecoration() {

    private val linesPaint = Paint().apply {
        color = linesColor
        strokeWidth = stroke
        isAntiAlias = true
    }

    private val verticalStep = calendarSpecs.heightPerMinute * 6

    var workingHours: Map<LocalDate, TimePeriod> = HashMap()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) {
            return
        }
        getRectanglesToHatch(
            mapChildrenToAbstractParams(parent),
            workingHours,
            parent.height,
            parent.width
        )
            .forEach {
                hatchRectangle(
                    c,
                    it.shift.toFloat(),
                    it.rect
                )
            }
    }

    private fun mapChildrenToAbstractParams(parent: RecyclerView): List<ViewParams> {
        return parent.children.map {
            val period =
                it.getTag(R.id.calendar_datetime_period) as? DateTimePeriod
            ViewParams(
                period = period,
                top = it.top,
                height = it.height,
            )
        }.toList()
    }

    private fun hatchRectangle(
        canvas: Canvas,
        firstLineShift: Float,
        rect: Rect
    ) {
        var i = firstLineShift.toInt()
        while (i < rect.bottom - rect.top + rect.right) {
            var topRight = Pair(rect.left, rect.top + i)
            var bottomLeft = Pair(rect.top + i - rect.right, rect.right)
            if (topRight.second > rect.bottom) {
                topRight = Pair(rect.left + topRight.second - rect.bottom, rect.bottom)
            }
            if (bottomLeft.first < rect.top) {
                bottomLeft = Pair(rect.top, rect.left + i)
            }

            canvas.drawLine(
                topRight.first.toFloat(),
                topRight.second.toFloat(),
                bottomLeft.second.toFloat(),
                bottomLeft.first.toFloat(),
                linesPaint
            )

            i += verticalStep
        }
    }

    data class Hatch(val rect: Rect, val shift: Int = 0)
}

fun getRectanglesToHatch(
    params: List<ViewParams>,
    workingHours: Map<LocalDate, TimePeriod>,
    height: Int,
    width: Int
): List<OffHoursDecorator.Hatch> {
    val result = ArrayList<OffHoursDecorator.Hatch>()

    params.groupBy {
        it.period?.from?.toLocalDate()
    }.filterKeys { it != null }
        .forEach {
            val date = it.key!!
            if (workingHours[date] == null) {
                // full day off
                result.add(fullDayHatch(it.value, width, height))
            } else {
                preworkHatch(workingHours[date]!!, it.value, width, height)?.let {
                    if (it.isOnScreen(it.rect, width, height)) {
                        result.add(it)
                    }
                }
                afterWorkHatch(workingHours[date]!!, it.value, width, height)?.let {
                    if (it.isOnScreen(it.rect, width, height)) {
                        result.add(it)
                    }
                }
            }
        }

    return result
}

private fun OffHoursDecorator.Hatch.isOnScreen(
    rect: Rect, width: Int, height: Int
): Boolean {
    val screenRect = Rect(0, 0, width, height)

    return Rect.intersects(rect, screenRect)
}

fun afterWorkHatch(
    workDay: TimePeriod,
    value: List<ViewParams>,
    width: Int,
    height: Int
): OffHoursDecorator.Hatch? {
    return value
        .firstOrNull { it.period!!.to.toLocalTime() > workDay.to }
        ?.let { firstOverworkingView ->
            val top =
                if (firstOverworkingView.period!!.toTimePeriod()
                        .containsMinute(workDay.to)
                ) {
                    firstOverworkingView.pixelAt(workDay.to)
                } else {
                    firstOverworkingView.top
                }
            OffHoursDecorator.Hatch(
                rect = Rect(
                    0,
                    top,
                    width,
                    min(height, value.last().bottom)
                ),
                shift = 0
            )
        }
}

fun preworkHatch(
    workDay: TimePeriod,
    value: List<ViewParams>,
    width: Int,
    height: Int
): OffHoursDecorator.Hatch? {
    return value
        .lastOrNull { it.period!!.from.toLocalTime() < workDay.from }
        ?.let { lastEarlierView ->
            val bottom =
                if (lastEarlierView.period!!.toTimePeriod()
                        .containsMinute(workDay.from)
                ) {
                    lastEarlierView.pixelAt(workDay.from)
                } else {
                    lastEarlierView.bottom
                }
            OffHoursDecorator.Hatch(
                rect = Rect(
                    0,
                    value.first().top,
                    width,
                    min(height, bottom)
                ),
                shift = 0
            )
        }
}

private fun ViewParams.pixelAt(time: LocalTime): Int {
    val period = this.period!!

    val minutesFromStart =
        Duration.between(period.from.toLocalTime(), time).toMinutes()

    return this.top + (minutesFromStart * this.height / period.duration.toMinutes())
        .toInt()
}

fun fullDayHatch(
    value: List<ViewParams>,
    width: Int,
    height: Int
): OffHoursDecorator.Hatch {
    return OffHoursDecorator.Hatch(
        rect = Rect(0, value.first().top, width, min(height, value.last().bottom)),
        shift = 0
    )
}
