/*
 * Hosts the import-client flow. Each start dispatches a permission check. When the state becomes
 * PickContact, render opens the system contact picker and reports that it opened. The picked
 * contact then returns to the flow as a message.
 */
package com.privovik.commander.screens.clients.import_client

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import toothpick.config.Module

class ImportClientFragment : FlowContainerFragment<ImportClient.State, ImportClient.Msg, ImportClient.Deps>() {

    override val viewModel: ImportClientViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(ImportClientViewModel::class.java)
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * AndroidX result API requires. The uri is null when the user cancels.
     */
    private val pickContactLauncher = registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        dispatch(ImportClient.Msg.OnContactPicked(uri))
    }

    override fun getModules(): Array<Module> = super.getModules() + ImportClientModule(this)

    override fun onStart() {
        super.onStart()
        dispatch(ImportClient.Msg.PermissionCheck)
    }

    override fun render(state: ImportClient.State) {
        when (state) {
            is ImportClient.State.PickContact -> {
                pickContactLauncher.launch(null)
                // render launches the picker every time it gets a PickContact state, so this
                // message tells the flow that the picker is already open.
                dispatch(ImportClient.Msg.OnPickContactOpened)
            }
            else -> {
                // nothing to display
            }
        }
    }

}
