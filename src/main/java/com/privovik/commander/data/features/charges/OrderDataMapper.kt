/*
 * Builds the SaleRequest body for a sale from an order being checked out. mapToRequest is the only
 * entry point. It sends the optional appointment and custom charge through the two mapToSaleItem
 * overloads, the optional tip through mapToSaleTip, and each payment through mapToPaymentRequest.
 * The given barberId is put on every item and on the tip. No state is kept between calls.
 */
package com.privovik.commander.data.features.charges

import com.privovik.commander.data.features.appointments.Appointment

object OrderDataMapper {
    fun mapToRequest(barberId: String, data: OrderData): SaleRequest {
        // listOfNotNull drops absent parts, so items holds zero, one or two entries, with the
        // appointment first; an order with only a custom charge yields one "charge" item.
        val items = listOfNotNull(
            data.appointment?.let { mapToSaleItem(barberId, it) },
            data.customCharge?.let { mapToSaleItem(barberId, it) }
        )

        // A missing tip becomes an empty list, not null, so tips is always sent.
        val saleTipRequest = data.tip?.let { listOf(mapToSaleTip(barberId, it)) } ?: emptyList()

        return SaleRequest(
            items = items,
            discounts = data.discounts.map { SaleRequest.Discount(it) },
            payments = data.payments.map { mapToPaymentRequest(it) },
            tips = saleTipRequest,
            promoCode = data.promoCode
        )
    }

    /**
     * Appointment items send the appointment id and client id with amount null, so no price is
     * sent for them here.
     */
    private fun mapToSaleItem(barberId: String, appointment: Appointment): SaleRequest.SaleItem =
        SaleRequest.SaleItem(id = appointment.id, type = "appointment", quantity = 1, amount = null, barberId = barberId, customerId = appointment.client?.id)

    /**
     * Custom charges have no id or customer, and their amount is the only price sent.
     */
    private fun mapToSaleItem(barberId: String, customCharge: CustomCharge): SaleRequest.SaleItem =
        SaleRequest.SaleItem(id = null, type = "charge", quantity = 1, amount = customCharge.amount, barberId = barberId, customerId = null)

    private fun mapToSaleTip(barberId: String, it: OrderData.Tip): SaleRequest.Tip =
        SaleRequest.Tip(barberId, it.amount, it.paymentId)

    /**
     * This is a when expression with no else, so it must cover every payment kind. Only gift card
     * (code) and bank card (card id plus token) fill the extra fields; the other three send only
     * id, type and amount.
     */
    private fun mapToPaymentRequest(payment: OrderData.Payment) = when (payment) {
        is OrderData.Payment.GiftCard -> SaleRequest.Payment(
            id = payment.id,
            type = payment.type,
            amount = payment.amount,
            giftCardCode = payment.code
        )
        is OrderData.Payment.BankCard -> SaleRequest.Payment(
            id = payment.id,
            type = payment.type,
            amount = payment.amount,
            cardId = payment.cardId,
            paymentToken = payment.cardToken
        )
        is OrderData.Payment.Cash -> SaleRequest.Payment(
            id = payment.id,
            type = payment.type,
            amount = payment.amount
        )
        is OrderData.Payment.ThirdPartyPos -> SaleRequest.Payment(
            id = payment.id,
            type = payment.type,
            amount = payment.amount
        )
        is OrderData.Payment.Reader -> SaleRequest.Payment(
            id = payment.id,
            type = payment.type,
            amount = payment.amount
        )
    }

}
