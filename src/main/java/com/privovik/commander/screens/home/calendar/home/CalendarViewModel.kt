/*
 * Runs the CalendarHome loop, with the initial state from CalendarHome.init(dependencies) and each
 * message reduced by CalendarHome.update. As a Calendar.MonthChangeListener, it turns month
 * changes into MonthChanged messages.
 */
package com.privovik.commander.screens.home.calendar.home

import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.common.presentation.viewmodel.EffektViewModel

import java.time.YearMonth

import javax.inject.Inject

class CalendarViewModel @Inject constructor(dependencies: CalendarHome.Dependencies) :
    EffektViewModel<CalendarHome.State, CalendarHome.Msg, CalendarHome.Dependencies>(
        init = CalendarHome.init(dependencies),
        update = CalendarHome::update,
        deps = dependencies
    ),
    Calendar.MonthChangeListener {
    override fun handleMonthChange(month: YearMonth) {
        dispatch(CalendarHome.Msg.MonthChanged(month))
    }
}
