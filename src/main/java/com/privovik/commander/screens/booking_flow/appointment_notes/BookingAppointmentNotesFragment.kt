/*
 * Shows the appointment-notes screen on top of NotesFragment. It supplies title and hint text,
 * turns edits and save and close taps into BookingAppointmentNotes messages, and renders state
 * into the text field and bottom button. The notes given to newInstance are stored as a fragment
 * argument and bound into the Toothpick module as InjectableString. From there they reach the
 * ViewModel's first State through Deps.
 */
package com.privovik.commander.screens.booking_flow.appointment_notes

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.screens.NotesFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.toothpick.InjectableString
import com.privovik.common.utils.fragmentNullableArgument
import toothpick.config.Module
import toothpick.ktp.binding.module

class BookingAppointmentNotesFragment :
    NotesFragment<BookingAppointmentNotes.State, BookingAppointmentNotes.Msg, BookingAppointmentNotes.Deps>() {
    private var clientName: String? by fragmentNullableArgument()
    private var notes: String? by fragmentNullableArgument()

    /**
     * With a client name, the string resource takes it as a format argument; without one, the
     * generic title is used.
     */
    override fun getTitle(): String =
        if (clientName == null)
            requireContext().getString(R.string.notes_appointment_title)
        else
            requireContext().getString(R.string.notes_appointment_with_name_title, clientName)
    override fun getHint(): String =
        if (clientName == null)
            requireContext().getString(R.string.notes_appointment_hint)
        else
            requireContext().getString(R.string.notes_appointment_with_name_hint, clientName)

    override fun onNotesChanged(notes: String) {
        dispatch(BookingAppointmentNotes.Msg.OnNotesChanged(notes))
    }

    override fun onSaveClicked() {
        dispatch(BookingAppointmentNotes.Msg.OnSaveClicked)
    }

    override fun onCrossClicked() {
        dispatch(BookingAppointmentNotes.Msg.OnBackClicked)
    }

    override fun render(state: BookingAppointmentNotes.State) {
        renderNotes(state.notes)
        // Save stays disabled until the notes in state reach three characters.
        bottomButton.isEnabled = state.isEnabled
    }

    /**
     * Adds the InjectableString binding that BookingAppointmentNotes$Deps__Factory reads from the
     * scope.
     */
    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            bind(InjectableString::class.java).toInstance(InjectableString(notes))
        }
    }

    /**
     * The lazy has no synchronisation, so its first read should happen on one thread.
     */
    override val viewModel: BookingAppointmentNotesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(BookingAppointmentNotesViewModel::class.java)
    }

    companion object {
        fun newInstance(
            clientName: String?,
            notes: String?
        ): BookingAppointmentNotesFragment {
            return BookingAppointmentNotesFragment().apply {
                this.clientName = clientName
                this.notes = notes
            }
        }
    }
}
