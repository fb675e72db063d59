/*
 * Manages a client's payment cards by calling the remote clients API and mirroring successful
 * results into the local card store. Each method sends its request first, maps the response to
 * domain cards, and writes to the DAO only when the call succeeded. A failure returns its error
 * and leaves local data untouched. Local rows are built per client, so every method takes the
 * client whose cards it changes.
 */
package com.privovik.commander.screens.clients.data

import com.privovik.commander.screens.clients.api.ClientsApi
import com.privovik.commander.screens.clients.api.NewPaymentCardRequest
import com.privovik.commander.screens.clients.api.PaymentCardUpdateRequest
import com.privovik.commander.screens.clients.storage.PaymentCardsDao
import com.privovik.commander.screens.clients.storage.toDb
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.data.payment.cards.toDomain
import com.privovik.common.trymonad.Try
import javax.inject.Inject

class PaymentCardsRepository @Inject constructor(
    private val api: ClientsApi,
    private val dao: PaymentCardsDao,
) {

    suspend fun createPaymentCard(
        client: Client,
        number: String,
        expMonth: Int,
        expYear: Int,
        cvc: String,
        isDefault: Boolean
    ): Try<PaymentCard> {
        val response = api.createPaymentCard(
            client.id,
            NewPaymentCardRequest(number, expMonth, expYear, cvc, isDefault)
        )
        val result: Try<PaymentCard> = when (response) {
            is Try.Success -> Try.Success(response.value.toDomain())
            is Try.Failure -> Try.Failure(response.error)
        }
        if (result is Try.Success) {
            // Caches the card the API returned rather than the request fields, so the stored row
            // holds the server's values.
            dao.insertPaymentCards(listOf(result.value.toDb(client)))
        }
        return result
    }


    suspend fun deletePaymentCard(
        client: Client,
        card: PaymentCard
    ): Try<Unit> {
        val result = api.deletePaymentCard(client.id, card.id)
        if (result is Try.Success) {
            // The local row is removed only after the API confirms the delete, and the API's
            // result is returned unchanged.
            dao.deletePaymentCard(card.toDb(client))
        }
        return result
    }


    suspend fun makeCardDefault(
        client: Client,
        card: PaymentCard
    ): Try<List<PaymentCard>> {
        val response = api.updatePaymentCard(client.id, card.id, PaymentCardUpdateRequest(true))
        val updated: Try<PaymentCard> = when (response) {
            is Try.Success -> Try.Success(response.value.toDomain())
            is Try.Failure -> Try.Failure(response.error)
        }
        // Only the card returned by the API stays marked as default
        val result: Try<List<PaymentCard>> = when (updated) {
            is Try.Success -> {
                val apiCard = updated.value
                // The new list is built from the client's current cards, not fetched again. With
                // cards A (default) and B, making B default gives A false and B true. If the
                // returned id matches none of them, no card is marked default.
                val updatedPayments = client.paymentCards.map {
                    it.copy(isDefault = it.id == apiCard.id)
                }
                Try.Success(updatedPayments)
            }
            is Try.Failure -> Try.Failure(updated.error)
        }
        if (result is Try.Success) {
            dao.insertPaymentCards(result.value.map { pc -> pc.toDb(client) })
        }
        return result
    }


    suspend fun getPaymentCards(
        client: Client,
    ): Try<List<PaymentCard>> {
        val response = api.getCustomerPaymentCards(client.id)
        val result: Try<List<PaymentCard>> = when (response) {
            is Try.Success -> Try.Success(response.value.map { pc -> pc.toDomain() })
            is Try.Failure -> Try.Failure(response.error)
        }
        if (result is Try.Success) {
            // Each fetched card is written to the store, linked to this client.
            dao.insertPaymentCards(result.value.map { pc -> pc.toDb(client) })
        }
        return result
    }
}
