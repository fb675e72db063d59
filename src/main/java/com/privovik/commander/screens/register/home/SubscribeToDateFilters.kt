package com.privovik.commander.screens.register.home

import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

fun Flow<Any>.rangeUpdates(): Flow<TransactionsDatePicker.DateFilterUpdate.RangeUpdated> {
    // Passes only RangeUpdated values; every other emitted value is dropped.
    return this.filterIsInstance<TransactionsDatePicker.DateFilterUpdate.RangeUpdated>()
}
