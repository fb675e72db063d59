/*
 * Turns calendar periods into pixel geometry using CalendarSpecs. It gives a period's desired size
 * from its duration and half or full width, then places that size as a rectangle relative to a
 * column origin and the layout direction. It also finds the earliest period that overlaps a
 * visible time window.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.layout

import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager.Direction
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager.Period
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager.Position

class PositionCalculator(private val specs: CalendarSpecs) {

    /**
     * A FULL period gets the whole column width and every other period gets half. Height is
     * minutes times heightPerMinute, so 30 minutes at 2 px per minute gives 60 px.
     */
    fun getDesiredWidthAndHeight(period: Period): Pair<Int, Int> {
        return (if (period.horizontalPos == Position.FULL) specs.columnWidth else specs.columnWidth / 2) to (
                period.durationMin * specs.heightPerMinute
                )
    }

    fun layout(
        period: Period,
        direction: Direction,
        columnStartX: Int,
        periodStartY: Int,
        actualWidth: Int,
        actualHeight: Int
    ): Rectangle {
        var startX = columnStartX
        var startY = periodStartY
        // For LEFT, columnStartX is treated as the column's right edge and is moved back one
        // column width.
        if (direction == Direction.LEFT) startX -= specs.columnWidth
        // RIGHT-half periods start at the column's midpoint.
        if (period.horizontalPos == Position.RIGHT) startX += specs.columnWidth / 2
        // For TOP, the period is laid out upward, so periodStartY is its bottom edge.
        if (direction == Direction.TOP) startY -= actualHeight
        return Rectangle(startX, startY, startX + actualWidth, startY + actualHeight)
    }

    /**
     * The overlap test is inclusive at both ends, so a period that only touches the window counts.
     * At least one period must overlap the window, or `!!` throws.
     */
    fun getTopVisiblePeriodInColumn(periods: List<Period>, visiblePeriod: Period): Period {
        return periods.filter { p -> p.startMin <= visiblePeriod.endMin && p.endMin >= visiblePeriod.startMin }
            .minByOrNull { p -> p.startMin }!!
    }
}
