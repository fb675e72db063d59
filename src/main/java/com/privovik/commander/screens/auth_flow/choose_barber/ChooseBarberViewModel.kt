/*
 * Starts from a default ChooseBarber.State with no initial effects, and handles messages with
 * ChooseBarber::update using the injected deps.
 */
package com.privovik.commander.screens.auth_flow.choose_barber

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class ChooseBarberViewModel @Inject constructor(deps: ChooseBarber.Deps) : EffektViewModel<ChooseBarber.State, ChooseBarber.Msg, ChooseBarber.Deps>(
    with(ChooseBarber.State(),noEffects())
    ,ChooseBarber::update,deps){
}
