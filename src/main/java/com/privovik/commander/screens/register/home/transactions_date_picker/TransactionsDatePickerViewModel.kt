/*
 * Holds the date picker loop for the screen: it passes the state from init, update as the reducer
 * and injected Deps to EffektViewModel. The starting range is the date on which the view model is
 * created.
 */
package com.privovik.commander.screens.register.home.transactions_date_picker

import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker.Deps
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker.Msg
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class TransactionsDatePickerViewModel @Inject constructor(deps: Deps) :
    EffektViewModel<State, Msg, Deps>(TransactionsDatePicker.init(), TransactionsDatePicker::update, deps)
