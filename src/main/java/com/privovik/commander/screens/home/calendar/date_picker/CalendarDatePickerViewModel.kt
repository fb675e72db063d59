/*
 * Builds the date picker's view model from the `CalendarDatePicker` functions: the initial state
 * comes from `deps.barber`, and `update` handles each message while `restore` rebuilds state from
 * `savedStateHandle`.
 */
package com.privovik.commander.screens.home.calendar.date_picker

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class CalendarDatePickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: CalendarDatePicker.Deps
) : EffektViewModel<CalendarDatePicker.State, CalendarDatePicker.Msg, CalendarDatePicker.Deps>(
    init = CalendarDatePicker.init(deps.barber),
    restore = CalendarDatePicker::restore,
    update = CalendarDatePicker::update,
    deps = deps,
    savedStateHandle = savedStateHandle
)
