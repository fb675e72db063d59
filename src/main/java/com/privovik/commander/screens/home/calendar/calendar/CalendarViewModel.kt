/*
 * Connects Calendar to the shared view model, starting from the injected barber and sending every
 * message through Calendar.update.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class CalendarViewModel @Inject constructor(dependencies: Calendar.Dependencies) :
    EffektViewModel<Calendar.State, Calendar.Msg, Calendar.Dependencies>(
        Calendar.init(dependencies.userBarber),
        Calendar::update,
        dependencies
    )
