/*
 * Holds the state of the transaction details screen. The initial state comes from the transaction
 * in Deps, and TransactionDetails.Logic.update handles each message.
 */
package com.privovik.commander.screens.register.details_flow.transaction

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class TransactionDetailsViewModel @Inject constructor(deps: TransactionDetails.Deps) :
    EffektViewModel<TransactionDetails.State, TransactionDetails.Msg, TransactionDetails.Deps>(
        init = TransactionDetails.Logic.initialUpdate(deps.transaction),
        update = TransactionDetails.Logic::update,
        deps = deps,
    )
