/*
 * Wraps the current timesheet, which may be null, in LoadableData.Loading so existing data is kept
 * while loading.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.loadable.LoadableData

private object HandleLoadNext : (Timesheet?) -> LoadableData<Timesheet> {
    override fun invoke(timesheet: Timesheet?): LoadableData<Timesheet> = LoadableData.Loading(
        timesheet
    )
}
