/*
 * Wires the service details screen into the shared effect view model by building its initial state
 * from the injected deps and using ServiceDetails::update to handle messages.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.details

import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class ServiceDetailsViewModel @Inject constructor(
    deps: ServiceDetails.Deps
) : EffektViewModel<ServiceDetails.State, ServiceDetails.Msg, ServiceDetails.Deps>(
    init = ServiceDetails.init(deps),
    update = ServiceDetails::update,
    deps = deps
)
