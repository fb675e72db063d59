/*
 * Connects ServiceDelete's update logic to EffektViewModel: deps.service seeds the initial state,
 * and ServiceDelete.update reduces each message.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.delete

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ServiceDeleteViewModel @Inject constructor(
    deps: ServiceDelete.Deps
) : EffektViewModel<ServiceDelete.State, ServiceDelete.Msg, ServiceDelete.Deps>(
    ServiceDelete.initialUpdate(deps.service),
    { msg, state -> ServiceDelete.update(msg, state) },
    deps
)
