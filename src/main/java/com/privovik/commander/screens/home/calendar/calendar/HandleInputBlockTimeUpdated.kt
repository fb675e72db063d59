/*
 * Replaces all blocked times with the given list; if that list is null, uses a one-item list of
 * the BlockTimeUpdated input's blocked time instead.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.timesheet.BlockedTime

private class HandleInputBlockTimeUpdated(
    private val updatedBlockedTimes: List<BlockedTime>?,
    private val input: Calendar.Input
) : (Timesheet?) -> Timesheet? {
    override fun invoke(timesheet: Timesheet?) = timesheet?.copy(
        blockedTimes = updatedBlockedTimes
            ?: listOf((input as Calendar.Input.BlockTimeUpdated).blockedTime)
    )
}
