/*
 * Holds the days to show, the time slots for each date, and the services duration they belong to.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import com.privovik.commander.data.features.barbers.Time
import com.privovik.commander.screens.booking_flow.creating.widget.SquireCalendarDay
import java.time.LocalDate

class CalendarDaysResult(
    val availableDays: Set<SquireCalendarDay>,
    val times: Map<LocalDate, List<Time>>,
    val servicesDuration: Int
)
