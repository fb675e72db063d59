/*
 * Appends the input's blocked time to the timesheet; a non-BlockTimeAdded input throws on the cast
 * unless the timesheet is null.
 */
package com.privovik.commander.screens.home.calendar.calendar

private class HandleInputBlockTimeAdded(
    private val input: Calendar.Input
) : (Timesheet?) -> Timesheet? {
    override fun invoke(timesheet: Timesheet?) = timesheet?.copy(
        blockedTimes = timesheet.blockedTimes + (input as Calendar.Input.BlockTimeAdded).blockedTime
    )
}
