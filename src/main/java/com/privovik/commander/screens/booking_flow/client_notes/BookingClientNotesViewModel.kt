/*
 * Builds the screen's view model from the injected notes with no initial effects, reducing every
 * message through BookingClientNotes.update with the same Deps.
 */
package com.privovik.commander.screens.booking_flow.client_notes

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class BookingClientNotesViewModel @Inject constructor(
    deps: BookingClientNotes.Deps
) : EffektViewModel<BookingClientNotes.State, BookingClientNotes.Msg, BookingClientNotes.Deps>(
    BookingClientNotes.State(notes = deps.notes.value) with noEffects(),
    BookingClientNotes::update,
    deps
)
