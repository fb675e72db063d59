/*
 * Runs the ClockInOut init and update functions as an EffektViewModel over the injected Deps.
 */
package com.privovik.commander.screens.home.calendar.buttons.clock_in_out

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

internal class ClockInOutViewModel @Inject constructor(deps: ClockInOut.Deps) :
    EffektViewModel<ClockInOut.State, ClockInOut.Msg, ClockInOut.Deps>(
        init = ClockInOut.init(deps),
        update = ClockInOut::update,
        deps = deps
    )
