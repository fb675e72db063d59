/*
 * Sends a calendar input into the calendar's shared input stream, suspending until emit returns.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps
import com.privovik.commander.screens.home.calendar.calendar.Calendar

private suspend fun Deps.notifyCalendar(input: Calendar.Input) {
    calendarInputs.emit(input)
}
