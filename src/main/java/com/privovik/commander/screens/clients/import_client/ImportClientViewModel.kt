/*
 * Runs the import-client flow from ImportClient.init and ImportClient::update. As the permissions
 * listener, it turns each permission output into a PermissionsOutput message, so permission
 * results pass through the same update as other messages.
 */
package com.privovik.commander.screens.clients.import_client

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.features.permissions.Permissions
import javax.inject.Inject

class ImportClientViewModel @Inject constructor(deps: ImportClient.Deps) :
    EffektViewModel<ImportClient.State, ImportClient.Msg, ImportClient.Deps>(ImportClient.init(), ImportClient::update, deps),
    Permissions.PermissionsListener {

    override fun handle(output: Permissions.Output) {
        dispatch(ImportClient.Msg.PermissionsOutput(output))
    }

}
