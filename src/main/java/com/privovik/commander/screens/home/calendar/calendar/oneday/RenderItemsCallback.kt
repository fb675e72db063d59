package com.privovik.commander.screens.home.calendar.calendar.oneday

import com.privovik.commander.screens.home.calendar.calendar.Calendar

/**
 * Runs once new items are in the list: scrolls to the requested date or time, asks again for a date
 * that is not in the list yet, and applies a pending jump's timesheet.
 */
internal class RenderItemsCallback(
    private val state: Calendar.State,
    private val fragment: OneDayCalendarFragment
) : () -> Unit {
    override fun invoke() {
        state.scrollTo?.getContentIfNotHandled()?.let {
            if (!fragment.scrollToDate(it)) {
                fragment.dispatch(Calendar.Msg.GoTo(it.date.localDate, it.animated, it.attempt + 1))
            }
        }
        state.scrollToTime?.getContentIfNotHandled()?.let { fragment.scrollToTime(it) }
        if (state.jumpTo?.timesheet != null) {
            fragment.dispatch(Calendar.Msg.OnSuccessfulJump)
        }
    }
}
