/*
 * Builds the sales view model, starting from Sales.init for today's date and passing every message
 * through Sales.update with the injected deps.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales

import com.privovik.common.presentation.viewmodel.EffektViewModel
import java.time.LocalDate
import javax.inject.Inject

class SalesViewModel @Inject constructor(
    deps: Sales.Deps
) : EffektViewModel<Sales.State, Sales.Msg, Sales.Deps>(
    init = Sales.init(LocalDate.now()),
    update = Sales::update,
    deps = deps,
)
