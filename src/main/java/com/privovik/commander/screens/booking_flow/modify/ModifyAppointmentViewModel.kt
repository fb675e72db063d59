/*
 * Holds the modify-appointment state machine: its initial state comes from Logic.initialUpdate
 * with the injected deps' data, bookingArgs and barber, and every message goes through
 * Logic.update.
 */
package com.privovik.commander.screens.booking_flow.modify

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ModifyAppointmentViewModel @Inject constructor(deps: ModifyAppointment.Deps) :
    EffektViewModel<ModifyAppointment.State, ModifyAppointment.Msg, ModifyAppointment.Deps>(
        ModifyAppointment.Logic.initialUpdate(deps.data, deps.bookingArgs, deps.barber),
        ModifyAppointment.Logic::update,
        deps
    )
