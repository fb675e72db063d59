/*
 * Runs the TransactionFilters update loop in a view model: initial state comes from the injected
 * active filters, and update handles each message.
 */
package com.privovik.commander.screens.register.home.transaction_filters

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class TransactionFiltersViewModel @Inject constructor(deps: TransactionFilters.Deps) :
  EffektViewModel<TransactionFilters.State, TransactionFilters.Msg, TransactionFilters.Deps>(
    TransactionFilters.init(deps.activeFilters),
    TransactionFilters::update,
    deps
  )
