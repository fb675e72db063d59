/*
 * Builds a flow of ServicesInput messages from the inputs flow held in Services.Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import kotlinx.coroutines.flow.Flow

fun subscribeToInputs(
    deps: Services.Deps
): Flow<Services.Msg.ServicesInput> = ServicesInputFlow(deps.inputs)
