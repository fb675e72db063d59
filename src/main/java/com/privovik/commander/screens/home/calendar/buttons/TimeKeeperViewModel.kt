/*
 * Builds the calendar home buttons' view model by passing CalendarHomeButtons' init, restore and
 * update functions to EffektViewModel, along with the injected deps and SavedStateHandle.
 */
package com.privovik.commander.screens.home.calendar.buttons

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class TimeKeeperViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: CalendarHomeButtons.Deps,
) : EffektViewModel<CalendarHomeButtons.State, CalendarHomeButtons.Msg, CalendarHomeButtons.Deps>(
    init = CalendarHomeButtons.init(deps),
    restore = { CalendarHomeButtons.restore(it) },
    update = CalendarHomeButtons::update,
    deps = deps,
    savedStateHandle = savedStateHandle,
)
