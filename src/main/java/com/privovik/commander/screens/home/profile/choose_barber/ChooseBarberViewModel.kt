/*
 * View model for choosing a barber. It starts from the initial update built from the injected deps
 * and runs every message through `ChooseBarber.update`.
 */
package com.privovik.commander.screens.home.profile.choose_barber

import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber.Deps
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber.Msg
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ChooseBarberViewModel @Inject constructor(
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    init = ChooseBarber.createInitialUpdate(deps),
    update = ChooseBarber::update,
    deps = deps,
)
