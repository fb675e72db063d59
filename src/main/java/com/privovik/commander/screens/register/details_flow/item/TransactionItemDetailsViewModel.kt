/*
 * Builds the screen's ViewModel from TransactionItemDetails.Logic: the initial state comes from
 * the injected item id and transaction, and update handles every later message.
 */
package com.privovik.commander.screens.register.details_flow.item

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class TransactionItemDetailsViewModel @Inject constructor(
  deps: TransactionItemDetails.Deps
) : EffektViewModel<TransactionItemDetails.State, TransactionItemDetails.Msg, TransactionItemDetails.Deps>(
  TransactionItemDetails.Logic.initialUpdate(deps.itemId, deps.transaction),
  TransactionItemDetails.Logic::update,
  deps
)
