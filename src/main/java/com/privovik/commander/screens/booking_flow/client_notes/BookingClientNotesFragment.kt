/*
 * Hosts the client notes screen. The caller's client name and starting notes travel as fragment
 * arguments. The notes are bound into the injection scope, where Deps picks them up to build the
 * first state. Callbacks from the base notes fragment become update messages, and render passes
 * each state's notes to renderNotes.
 */
package com.privovik.commander.screens.booking_flow.client_notes

import com.privovik.commander.R
import com.privovik.commander.screens.NotesFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.toothpick.InjectableString
import com.privovik.common.utils.fragmentNullableArgument
import androidx.lifecycle.ViewModelProvider
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.module

class BookingClientNotesFragment :
    NotesFragment<BookingClientNotes.State, BookingClientNotes.Msg, BookingClientNotes.Deps>() {

    companion object {
        /**
         * Either argument may be null. A null name selects the generic title and hint, and null
         * notes start the state with null notes.
         */
        fun newInstance(clientName: String?, notes: String?): BookingClientNotesFragment {
            return BookingClientNotesFragment().apply {
                this.clientName = clientName
                this.notes = notes
            }
        }
    }

    private var clientName: String? by fragmentNullableArgument()
    private var notes: String? by fragmentNullableArgument()

    /**
     * Built on first access without synchronization. ViewModelProvider keys the view model to this
     * fragment, so the same instance is returned while that owner lives.
     */
    override val viewModel: BookingClientNotesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(BookingClientNotesViewModel::class.java)
    }

    override fun onNotesChanged(notes: String) {
        dispatch(BookingClientNotes.Msg.OnNotesChanged(notes))
    }

    override fun onSaveClicked() {
        dispatch(BookingClientNotes.Msg.OnSaveClicked)
    }

    override fun onCrossClicked() {
        dispatch(BookingClientNotes.Msg.OnBackClicked)
    }

    override fun getTitle(): String {
        // With a name present, it is passed as the format argument of the with-name title
        // resource.
        return if (clientName == null) {
            requireContext().getString(
                R.string.notes_client_title)
        } else {
            requireContext().getString(
                R.string.notes_client_with_name_title,
                clientName)
        }
    }

    override fun getHint(): String {
        return if (clientName == null) {
            requireContext().getString(
                R.string.notes_client_hint)
        } else {
            requireContext().getString(R.string.notes_client_with_name_hint,
                clientName)
        }
    }

    override fun render(state: BookingClientNotes.State) {
        renderNotes(state.notes)
    }

    /**
     * Extends the parent's modules with the notes argument wrapped as an InjectableString. Deps
     * injects that string, and the view model reads it as the starting notes.
     */
    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            bind(InjectableString::class.java).toInstance(InjectableString(notes))
        }
    }

}
