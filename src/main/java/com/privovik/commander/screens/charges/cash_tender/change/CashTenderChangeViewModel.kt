/*
 * Builds the change screen's view model from CashTenderChange's init and update and the injected
 * deps. The state starts from init(deps) and every dispatched message goes through update.
 */
package com.privovik.commander.screens.charges.cash_tender.change

import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.Deps
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.Msg
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class CashTenderChangeViewModel @Inject constructor(
    deps: CashTenderChange.Deps
) : EffektViewModel<State, Msg, Deps>(
    init = CashTenderChange.init(deps),
    update = CashTenderChange::update,
    deps = deps
)
