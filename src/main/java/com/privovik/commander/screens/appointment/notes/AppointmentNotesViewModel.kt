/*
 * Builds the notes view model with an initial state of the client's full name and current customer
 * notes, loading off and no effects. Every later message is passed to AppointmentNotes.update.
 */
package com.privovik.commander.screens.appointment.notes

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class AppointmentNotesViewModel @Inject constructor(
    deps: AppointmentNotes.Deps
) : EffektViewModel<AppointmentNotes.State, AppointmentNotes.Msg, AppointmentNotes.Deps>(
    init = with(
        state = AppointmentNotes.State(
            name = deps.appointment.client!!.name.fullName,
            notes = deps.appointment.customerNotes,
            isLoading = false
        ),
        noEffects()
    ),
    update = AppointmentNotes::update,
    deps = deps
)
