/*
 * Connects the sales reports screen to the shared EffektViewModel, which starts from
 * SalesReports.init() and is given SalesReports::update as its update function, together with the
 * injected Deps.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReports.Deps
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReports.Msg
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReports.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SalesReportsViewModel @Inject constructor(
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    SalesReports.init(),
    SalesReports::update,
    deps
)
