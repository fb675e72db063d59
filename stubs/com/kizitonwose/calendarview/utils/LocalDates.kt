// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.utils), which no registry here serves: the
// function form of LocalDate.yearMonth that the app calls.
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

fun LocalDate.getYearMonth(): YearMonth = yearMonth
