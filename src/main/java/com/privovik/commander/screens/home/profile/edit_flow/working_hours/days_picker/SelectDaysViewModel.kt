/*
 * Runs the day picker. SelectDays.Logic.initial builds its start from the injected screen mode,
 * and SelectDays.Logic.update handles messages.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SelectDaysViewModel @Inject constructor(
    deps: SelectDays.Deps
) : EffektViewModel<SelectDays.State, SelectDays.Msg, SelectDays.Deps>(
    init = SelectDays.Logic.initial(deps.screenMode),
    update = SelectDays.Logic::update,
    deps = deps
)
