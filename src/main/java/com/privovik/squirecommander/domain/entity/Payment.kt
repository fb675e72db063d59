/*
 * Models a payment of an amount by cash, a new card token or a stored card, and turns it into a
 * flat Request whose nullable fields carry whichever card reference that kind supplies.
 */
package com.privovik.squirecommander.domain.entity

import java.util.UUID

/**
 * Each Payment gets a fresh random UUID string as its id unless one is passed in.
 */
data class Payment(
    val id: String = UUID.randomUUID().toString(),
    val amount: Int,
    val type: PaymentType
) {
    /**
     * NewCard fills only paymentToken, ExistingCard fills only paymentCardId, and Cash fills
     * neither; paymentMethod and code start null on every branch.
     */
    fun request(): Request = when (type) {
        is PaymentType.Cash -> Request(
            id = id,
            amount = amount,
            type = "cash",
            label = "Cash",
            paymentMethod = null,
            paymentCardId = null,
            paymentToken = null,
            code = null
        )
        is PaymentType.NewCard -> Request(
            id = id,
            amount = amount,
            type = "card",
            label = type.label,
            paymentMethod = null,
            paymentCardId = null,
            paymentToken = type.paymentToken,
            code = null
        )
        is PaymentType.ExistingCard -> Request(
            id = id,
            amount = amount,
            type = "card",
            label = type.label,
            paymentMethod = null,
            paymentCardId = type.cardId,
            paymentToken = null,
            code = null
        )
    }

    data class Request(
        val id: String,
        val amount: Int,
        val type: String,
        val label: String,
        var paymentMethod: String?,
        var paymentCardId: String?,
        var paymentToken: String?,
        var code: String?,
        val paymentIntentSecret: String? = null,
        val state: String? = null,
        val captured: Boolean? = false
    ) {
        /**
         * True only when state equals the literal "requiresAction"; a null state gives false.
         */
        val requiresAction: Boolean
            get() = state == "requiresAction"
    }
}
