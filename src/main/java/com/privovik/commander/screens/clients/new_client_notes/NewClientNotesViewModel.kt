/*
 * Starts the notes screen from the notes injected through Deps, with no initial effects, and
 * passes every message to NewClientNotes.update with the same Deps.
 */
package com.privovik.commander.screens.clients.new_client_notes

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class NewClientNotesViewModel @Inject constructor(
    deps: NewClientNotes.Deps
) : EffektViewModel<
        NewClientNotes.State,
        NewClientNotes.Msg,
        NewClientNotes.Deps>(
    NewClientNotes.State(deps.notes.value) with noEffects(),
    NewClientNotes::update,
    deps
)
