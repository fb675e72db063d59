/*
 * Returns the local date of the state's first transaction; first() throws when the list is empty.
 */
package com.privovik.commander.screens.register.home

import java.time.LocalDate

private class FirstTransactionDate(private val state: RegisterHome.State) : () -> LocalDate {
  override fun invoke(): LocalDate {
    return state.transactions.first().time.field.toLocalDate()
  }
}
