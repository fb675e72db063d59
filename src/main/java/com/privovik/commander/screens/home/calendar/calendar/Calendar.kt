package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.loadable.LoadableData
import java.time.LocalDate

internal fun LocalDate.toParcelable(): ParcelableLocalDate = ParcelableLocalDate(this)

/**
 * Until the timesheet loads successfully, both bounds fall back to today, giving a one-day range.
 */
internal val Calendar.State.firstDay: LocalDate
    get() = if (timesheet is LoadableData.Success) timesheet.data.from else LocalDate.now()

internal val Calendar.State.latestDay: LocalDate
    get() = if (timesheet is LoadableData.Success) timesheet.data.to else LocalDate.now()
