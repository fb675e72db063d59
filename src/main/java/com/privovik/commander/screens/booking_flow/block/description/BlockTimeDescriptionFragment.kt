/*
 * A fragment edits the block-time description on a shared notes screen. It takes the starting text
 * as an argument and binds it into its injection modules, where the description screen's init
 * reads it. Notes edits, save and the cross button become messages for the view model. Each render
 * pushes the state's description back into the notes view.
 */
package com.privovik.commander.screens.booking_flow.block.description

import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.screens.NotesFragment
import com.privovik.commander.screens.booking_flow.block.description.BlockTimeDescription.Deps
import com.privovik.commander.screens.booking_flow.block.description.BlockTimeDescription.Msg
import com.privovik.commander.screens.booking_flow.block.description.BlockTimeDescription.State
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.toothpick.InjectableString
import com.privovik.common.utils.fragmentNullableArgument

import toothpick.config.Module
import toothpick.ktp.binding.module

class BlockTimeDescriptionFragment :
    NotesFragment<State, Msg, Deps>() {

    /**
     * newInstance sets this, and getModules reads it, so it must be set before the module is
     * built.
     */
    private var description by fragmentNullableArgument<String>()

    /**
     * The provider returns the view model already stored for this fragment if there is one, so
     * state survives recreation. The lazy holder skips locking.
     */
    override val viewModel: BlockTimeDescriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[BlockTimeDescriptionViewModel::class.java]
    }

    /**
     * The module is added on top of the parent modules so Deps can receive the starting
     * description as an InjectableString.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
            bind(InjectableString::class.java).toInstance(InjectableString(description))
        }

    override fun render(state: State) =
        renderNotes(state.description)

    /**
     * Every keystroke is dispatched, so the state already holds the latest text when save is
     * pressed.
     */
    override fun onNotesChanged(notes: String) =
        dispatch(Msg.OnDescriptionChanged(notes))

    override fun onSaveClicked() {
        dispatch(Msg.OnSaveClicked)
    }

    override fun onCrossClicked() {
        dispatch(Msg.OnBackClicked)
    }

    override fun getTitle() =
        requireContext().getString(R.string.enter_description)

    /**
     * The hint reuses the title string.
     */
    override fun getHint() =
        requireContext().getString(R.string.enter_description)

    companion object {

        fun newInstance(
            description: String?
        ) = BlockTimeDescriptionFragment().apply {
            this.description = description
        }
    }
}
