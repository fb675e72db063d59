/*
 * Closed set of payment kinds, so the when in Payment.request needs no else branch.
 */
package com.privovik.squirecommander.domain.entity

sealed class PaymentType {
    object Cash : PaymentType()
    data class NewCard(
        val paymentToken: String,
        val label: String
    ): PaymentType()
    data class ExistingCard(
        val cardId: String,
        val label: String
    ): PaymentType()
}
