/*
 * Shows the client notes editor. The starting notes arrive as a fragment argument and are bound as
 * InjectableString in the fragment's modules, and that binding seeds the view model's state.
 * Callbacks from NotesFragment become messages for the view model, and each rendered state writes
 * its notes back into the view.
 */
package com.privovik.commander.screens.clients.new_client_notes

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.screens.NotesFragment
import com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.Msg.OnBackClicked
import com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.Msg.OnNotesChanged
import com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.Msg.OnSaveClicked
import com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.State
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.toothpick.InjectableString
import com.privovik.common.utils.fragmentNullableArgument
import toothpick.ktp.binding.module

class NewClientNotesFragment : NotesFragment<NewClientNotes.State,
        NewClientNotes.Msg,
        NewClientNotes.Deps>() {

    /**
     * Set through newInstance and read when getModules builds the binding. A null value leaves the
     * editor starting with null notes.
     */
    private var notes: String? by fragmentNullableArgument()

    /**
     * ViewModelProvider keeps one instance per fragment owner, so Deps from the scope are used
     * only when that instance is first created.
     */
    override val viewModel: NewClientNotesViewModel
            by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(NewClientNotesViewModel::class.java)
    }

    override fun onNotesChanged(notes: String)
            = dispatch(OnNotesChanged(notes = notes))

    override fun onSaveClicked()
            = dispatch(OnSaveClicked)

    override fun getTitle() = requireContext().getString(R.string.notes_client_title)
    override fun getHint() = requireContext().getString(R.string.notes_client_hint)
    override fun onCrossClicked() = dispatch(OnBackClicked)

    /**
     * Supplies the notes binding that NewClientNotes.Deps needs, on top of the base modules.
     */
    override fun getModules() = super.getModules() + module {
        bind(InjectableString::class.java).toInstance(
            InjectableString(notes)
        )
    }

    override fun render(state: State) {

        renderNotes(state.notes)

    }

    companion object {

        fun newInstance(notes: String?): NewClientNotesFragment
                = NewClientNotesFragment().also {
            it.notes = notes
        }

    }

}
