/*
 * Shows and edits an appointment's customer notes in the shared notes screen. Every UI event
 * becomes an AppointmentNotes message dispatched to the view model: text changes, the save button,
 * the toolbar bin icon and the close cross. render writes the resulting state back into the notes
 * field and the bottom button. The appointment is set by newInstance and bound into this
 * fragment's injection modules, so the injected dependencies can obtain it.
 */
package com.privovik.commander.screens.appointment.notes

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.NotesFragment
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.resources.Image
import toothpick.config.Module
import toothpick.ktp.binding.module

class AppointmentNotesFragment : NotesFragment<AppointmentNotes.State, AppointmentNotes.Msg, AppointmentNotes.Deps>() {

    /**
     * Must be assigned before getModules, getTitle or getHint read it, which newInstance does.
     */
    private var appointment: Appointment by fragmentArgument()

    /**
     * NONE mode skips locking, so the first access must come from a single thread. The factory
     * builds the view model from this fragment's scope.
     */
    override val viewModel: AppointmentNotesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(AppointmentNotesViewModel::class.java)
    }

    override fun onCrossClicked() = dispatch(AppointmentNotes.Msg.OnBackClicked)

    /**
     * Adds the appointment as an instance binding on top of the parent modules, so anything in
     * this scope that asks for Appointment receives this one.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
            bind(Appointment::class.java).toInstance(appointment)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar gets one bin icon, and tapping it dispatches OnDeleteClicked.
        menuItems = listOf(
            CollapsingToolbarFragment.MenuItem.Icon(
                icon = Image.ResImage(R.drawable.ic_bin),
                action = { dispatch(AppointmentNotes.Msg.OnDeleteClicked) }
            )
        )
    }

    /**
     * Copies the note text and the bottom button's loading and enabled flags from state on every
     * render.
     */
    override fun render(state: AppointmentNotes.State) {
        renderNotes(state.notes)
        bottomButton.isLoading = state.isLoading
        bottomButton.isEnabled = state.isEnabled
    }

    override fun onNotesChanged(notes: String) {
        dispatch(AppointmentNotes.Msg.OnNotesChanged(notes))
    }

    override fun onSaveClicked() {
        dispatch(AppointmentNotes.Msg.OnSaveClicked)
    }

    /**
     * Both title and hint format the client's full name into a string resource, and client!!
     * throws if the appointment has no client.
     */
    override fun getTitle(): String = requireContext().getString(
        R.string.notes_appointment_with_name_title,
        appointment.client!!.name.fullName
    )

    override fun getHint(): String = requireContext().getString(
        R.string.notes_appointment_with_name_hint,
        appointment.client!!.name.fullName
    )

    companion object {
        // Stores the appointment on the new fragment before it is shown.
        fun newInstance(appointment: Appointment) = AppointmentNotesFragment().also { f -> f.appointment = appointment }
    }
}
