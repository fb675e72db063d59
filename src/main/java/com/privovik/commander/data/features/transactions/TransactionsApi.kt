/*
 * Declares the Retrofit endpoint that returns a barber's transactions for a range.
 */
package com.privovik.commander.data.features.transactions

import com.privovik.common.trymonad.Try
import retrofit2.http.GET
import retrofit2.http.Path

interface TransactionsApi {

    /**
     * The from and to strings are inserted verbatim into the path.
     */
    @GET("/v2/barber/{barberId}/daily-summary/transactions/{from}/{to}")
    suspend fun getBarberTransactions(
        @Path("barberId") barberId: String,
        @Path("from") from: String,
        @Path("to") to: String
    ): Try<List<TransactionResponse>>
}
