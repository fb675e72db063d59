/*
 * Starts the screen's store with a State built from the injected notes, no startup effects, and
 * BookingAppointmentNotes.update as the reducer. isEnabled starts false, even when the notes given
 * at start are long enough.
 */
package com.privovik.commander.screens.booking_flow.appointment_notes

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class BookingAppointmentNotesViewModel @Inject constructor(deps: BookingAppointmentNotes.Deps) :
    EffektViewModel<BookingAppointmentNotes.State, BookingAppointmentNotes.Msg, BookingAppointmentNotes.Deps>(
        BookingAppointmentNotes.State(deps.notes.value) with noEffects(),
        BookingAppointmentNotes::update,
        deps
    )
