/*
 * Fetches one barber's transactions between two shop times, converted to UTC, and wraps the
 * outcome in a TransactionsResult message for RegisterHome.
 */
package com.privovik.commander.screens.register.home

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Try

class LoadTransactionsEffect(
    private val barber: UserBarber,
    private val from: ShopDateTime,
    private val to: ShopDateTime,
    private val currentTransactions: List<Transaction>
) {
    suspend operator fun invoke(deps: RegisterHome.Deps): RegisterHome.Msg.TransactionsResult {
        val transactionsResult = deps.transactionsRepository.fetchBarberTransactions(
            barber, from.toUtcDateTime(), to.toUtcDateTime()
        )

        return RegisterHome.Msg.TransactionsResult(
            when (transactionsResult) {
                is Try.Success -> Try.Success(
                    (currentTransactions + transactionsResult.value).sortedWith(LoadTransactionsComparator())
                )
                is Try.Failure -> Try.Failure(transactionsResult.error)
            }
        )
    }
}
