/*
 * Links the CashTenderPayment initial state and update function to the generic view model. The
 * same injected Deps build the initial state and are passed to the base class.
 */
package com.privovik.commander.screens.charges.cash_tender.payment

import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.Deps
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.Msg
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class CashTenderPaymentViewModel @Inject constructor(deps: Deps) :
    EffektViewModel<State, Msg, Deps>(
        CashTenderPayment.init(deps),
        CashTenderPayment::update,
        deps,
    )
