package com.privovik.commander.screens.home.profile.sales_flow.reports.export

import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

/**
 * Runs the ExportSales state machine. It starts from ExportSales.init(deps) and passes every
 * message to ExportSales.update, along with the injected deps.
 */
class ExportSalesViewModel @Inject constructor(
    deps: ExportSales.Deps
) : EffektViewModel<
        ExportSales.State, ExportSales.Msg, ExportSales.Deps>(
    init = ExportSales.init(deps),
    update = ExportSales::update,
    deps = deps
)
