/*
 * Binds the flow's dependencies: the fragment's view model as the notes screen's parent listener,
 * one NewClient.Inputs instance and the start screen taken from the fragment.
 */
package com.privovik.commander.screens.clients.new_client_flow

import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.clients.new_client_notes.NewClientNotes
import toothpick.config.Module

class NewClientFlowModule(
    fragment: NewClientFlowFragment
) : Module() {

    init {
        // The provider reads the view model only when requested. The cast throws if the view model
        // does not implement ParentListener.
        bind(NewClientNotes.ParentListener::class.java).toProviderInstance {
            fragment.viewModel as NewClientNotes.ParentListener
        }
        // toInstance binds a single object, so every injection of Inputs through this module
        // receives the same one.
        bind(NewClient.Inputs::class.java).toInstance(NewClient.Inputs())
        bind(NewClientFlow.StartScreen::class.java).toProviderInstance { fragment.startScreen }
    }
}
