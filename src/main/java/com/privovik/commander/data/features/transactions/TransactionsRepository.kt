/*
 * Loads a barber's transactions for a time range and maps each response to a domain Transaction,
 * priced in the currency of the barber's shop.
 */
package com.privovik.commander.data.features.transactions

import com.privovik.commander.data.UserBarber
import com.privovik.common.time.UtcDateTime
import com.privovik.common.trymonad.Try
import javax.inject.Inject

class TransactionsRepository @Inject constructor(private val api: TransactionsApi) {

    suspend fun fetchBarberTransactions(
        barber: UserBarber,
        from: UtcDateTime,
        to: UtcDateTime
    ): Try<List<Transaction>> {
        // from and to are sent through toString, so their text form sets the URL. A failure is
        // rebuilt with the same error so that its type matches the domain list.
        return when (val result = api.getBarberTransactions(barber.id, from.toString(), to.toString())) {
            is Try.Success -> Try.Success(result.value.map { it.toDomain(barber.shop.currency) })
            is Try.Failure -> Try.Failure(result.error)
        }
    }
}
