/*
 * Binds the permissions listener to a provider that reads the fragment's lazy view model only when
 * the binding is resolved, so permission outputs reach ImportClientViewModel.
 */
package com.privovik.commander.screens.clients.import_client

import com.privovik.features.permissions.Permissions
import javax.inject.Provider
import toothpick.config.Module

class ImportClientModule(fragment: ImportClientFragment) : Module() {

    init {
        val listenerProvider = Provider<Permissions.PermissionsListener> { fragment.viewModel }
        bind(Permissions.PermissionsListener::class.java).toProviderInstance(listenerProvider)
    }

}
