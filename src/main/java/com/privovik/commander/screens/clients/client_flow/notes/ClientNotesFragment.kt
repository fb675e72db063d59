/*
 * Edits the free-text notes of one client by filling in the hooks of the shared NotesFragment
 * base. The client is stored as a fragment argument, bound into the Toothpick scope for
 * ClientNotes.Deps, and used in the title and hint. Text edits, save and the cross button become
 * ClientNotes messages through dispatch, and render draws the notes and locks the bottom button
 * while isLoading is true.
 */
package com.privovik.commander.screens.clients.client_flow.notes

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.screens.NotesFragment
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ClientNotesFragment : NotesFragment<ClientNotes.State, ClientNotes.Msg, ClientNotes.Deps>() {

    companion object {
        /**
         * The client is set here so that getModules, getTitle and getHint, which all read it, have
         * a value.
         */
        fun newInstance(client: Client): ClientNotesFragment = ClientNotesFragment().apply {
            this.client = client
        }
    }

    private var client: Client by fragmentArgument()

    override val viewModel: ClientNotesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(ClientNotesViewModel::class.java)
    }

    override fun onCrossClicked() {
        dispatch(ClientNotes.Msg.OnBackClicked)
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            // Puts this same Client object in scope, so ClientNotesViewModel can take its starting
            // notes from deps.client.
            bind<Client>().toInstance(client)
        }
    }

    override fun render(state: ClientNotes.State) {
        renderNotes(state.notes)
        bottomButton.isLoading = state.isLoading
        // The button is disabled while loading, so a second tap cannot dispatch another save
        // during a pending one.
        bottomButton.isEnabled = !state.isLoading
    }

    override fun onNotesChanged(notes: String) {
        dispatch(ClientNotes.Msg.OnNotesChanged(notes))
    }

    override fun onSaveClicked() {
        dispatch(ClientNotes.Msg.OnSaveClicked)
    }

    override fun getTitle(): String {
        return requireContext().getString(R.string.notes_client_with_name_title, client.name.fullName)
    }

    override fun getHint(): String {
        return requireContext().getString(R.string.notes_client_with_name_hint, client.name.fullName)
    }

}
