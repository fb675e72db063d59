/*
 * Fills the weekday legend in a calendar month header, giving each legend child one weekday label
 * starting from a configurable first day of week. The secondary constructor defaults to the
 * locale's first day and to narrow root-locale names. bind labels a container only once, marking
 * it through the legend's tag. It reuses a cached rotated week until the provided first day
 * changes.
 */
package com.privovik.squireui.widgets

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

class MonthBinder(
    private val firstDayOfWeekProvider: () -> DayOfWeek,
    private val dayOfWeekFormatter: (DayOfWeek, Int) -> CharSequence
) : MonthHeaderFooterBinder<MonthViewContainer> {

    /**
     * The default formatter ignores the column index.
     */
    constructor(
        firstDayOfWeekProvider: () -> DayOfWeek = {
            WeekFields.of(Locale.getDefault()).firstDayOfWeek
        }
    ) : this(
        firstDayOfWeekProvider = firstDayOfWeekProvider,
        dayOfWeekFormatter = { dayOfWeek, _ ->
            dayOfWeek.getDisplayName(
                TextStyle.NARROW,
                Locale.ROOT
            )
        }
    )


    override fun create(view: View): MonthViewContainer {
        return MonthViewContainer(view)
    }

    /**
     * Week order last built by getDaysOfWeekFromLocale, shared by all containers this binder
     * binds; index 0 holds the first day it was built for.
     */
    private var latestDaysOfWeek: Array<DayOfWeek>? = null

    override fun bind(container: MonthViewContainer, month: CalendarMonth) {
        // A non-null tag means this legend was already labeled, so later binds leave it unchanged
        // even for another month.
        if (container.legendLayout.tag == null) {
            container.legendLayout.tag = month.yearMonth
            val childCount = container.legendLayout.childCount
            val firstDayOfWeek = firstDayOfWeekProvider()
            // Rebuild the cached order only when the provider now returns a different first day;
            // the first bind always builds it.
            latestDaysOfWeek?.run {
                if (firstDayOfWeek != this[0]) latestDaysOfWeek =
                    getDaysOfWeekFromLocale(firstDayOfWeek)
            } ?: kotlin.run {
                latestDaysOfWeek = getDaysOfWeekFromLocale(firstDayOfWeek)
            }
            // Expects at most seven children, each a TextView, or indexing or the cast fails.
            for (i in 0 until childCount) {
                (container.legendLayout.getChildAt(i) as TextView).apply {
                    text = dayOfWeekFormatter(
                        latestDaysOfWeek!![i],
                        i
                    )
                }
            }
        }
    }

    private fun getDaysOfWeekFromLocale(firstDayOfWeek: DayOfWeek): Array<DayOfWeek> {
        val daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
        // Only necessary if firstDayOfWeek is not DayOfWeek.MONDAY which has ordinal 0.
        if (firstDayOfWeek != daysOfWeek[0]) {
            // For SUNDAY (ordinal 6), rhs is [SUNDAY] and lhs is MONDAY through SATURDAY, so the
            // result starts with SUNDAY.
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            return rhs + lhs
        }
        return daysOfWeek
    }
}
