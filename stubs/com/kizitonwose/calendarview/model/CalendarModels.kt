// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.model), which no registry here serves: the days
// and months the calendar lays out, with only the members the app calls.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

/** Whether a day cell belongs to the month it is shown in, or pads the grid from a month beside it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** Which months start with the days of the previous month that share their first week. */
enum class InDateStyle { ALL_MONTHS }

/** How far a month's last row is filled with the next month's days. */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID }

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** One page of the calendar: [weekDays] holds its rows of seven days. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)
