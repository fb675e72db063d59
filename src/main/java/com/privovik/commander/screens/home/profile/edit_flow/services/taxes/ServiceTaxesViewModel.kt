/*
 * Runs the ServiceTaxes init and update functions as a view model, with the initial state built
 * from the injected dependencies.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class ServiceTaxesViewModel @Inject constructor(
    deps: ServiceTaxes.Deps
) : EffektViewModel<ServiceTaxes.State,
    ServiceTaxes.Msg,
    ServiceTaxes.Deps>(
    init = ServiceTaxes.init(deps),
    update = ServiceTaxes::update,
    deps = deps
)
