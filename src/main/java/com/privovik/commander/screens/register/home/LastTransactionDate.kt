/*
 * Returns the local date of the state's last transaction; last() throws when the list is empty.
 */
package com.privovik.commander.screens.register.home

import java.time.LocalDate

private class LastTransactionDate(private val state: RegisterHome.State) : () -> LocalDate {
  override fun invoke(): LocalDate {
    return state.transactions.last().time.field.toLocalDate()
  }
}
