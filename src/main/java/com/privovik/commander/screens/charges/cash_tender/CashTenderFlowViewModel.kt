/*
 * Runs CashTenderFlow's init and update inside an effect-driven view model. Toothpick injects the
 * Deps that supply the router for navigation effects.
 */
package com.privovik.commander.screens.charges.cash_tender

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

internal class CashTenderFlowViewModel @Inject constructor(deps: CashTenderFlow.Deps) :
    EffektViewModel<CashTenderFlow.State, CashTenderFlow.Msg, CashTenderFlow.Deps>(
        CashTenderFlow.init(),
        update = CashTenderFlow::update,
        deps = deps
    )
