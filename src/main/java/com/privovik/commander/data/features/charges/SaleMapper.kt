package com.privovik.commander.data.features.charges

import com.privovik.common.Money
import com.privovik.common.data.payment.cards.toDomain
import java.util.Currency

fun SaleResponse.toDomain(currency: Currency): Sale {
    // Only the first item whose type is "appointment" is mapped, so other items, such as charges,
    // do not appear in the Sale.
    return Sale(
        id = id,
        costs = Sale.Costs(
            Money(currency, totalCost),
            Money(currency, taxAmount)
        ),
        // Only the first entry of the available tips map is used
        availableTips = availableTips?.entries?.firstOrNull()?.value?.map { it.toDomain(currency, totalCost) },
        tips = tips.map { it.toDomain(currency) },
        appointment = items.find { it.type == "appointment" }?.toDomainAppointment(currency),
        adjustments = adjustments.map { it.toDomain(currency) },
        payments = payments.mapNotNull { it.toDomain(currency) }
    )
}

private fun SaleResponse.Item.toDomainAppointment(currency: Currency): Sale.Appointment =
    Sale.Appointment(
        id = id,
        costs = Sale.Appointment.Costs(
            tax = Money(currency, taxAmount),
            tip = Money(currency, tipAmount),
            totalWithTaxes = Money(currency, priceWithTaxes),
            totalWithoutTaxes = Money(currency, priceWithoutTaxes),
            discount = Money(currency, discountAmount),
            promo = Money(currency, promoAmount)
        ),
        items = subItems.map { it.toDomainAppointmentItem(currency) }
    )

private fun SaleResponse.Item.SubItem.toDomainAppointmentItem(currency: Currency) =
    Sale.Appointment.Item(
        id = id,
        name = name,
        quantity = quantity,
        totalWithTaxes = Money(currency, priceWithTaxes),
        totalWithoutTaxes = Money(currency, priceWithoutTaxes)
    )

/**
 * saleAmount is the sale's totalCost, and the tip is added in raw units before wrapping; for
 * example, a total of 2000 with a tip of 300 gives 2300.
 */
private fun SaleResponse.AvailableTip.toDomain(currency: Currency, saleAmount: Long) =
    Sale.AvailableTip(
        percentage = percentage,
        amount = Money(currency, amount),
        fullSaleAmountWithTip = Money(currency, saleAmount + amount)
    )

private fun SaleResponse.Tip.toDomain(currency: Currency) =
    Sale.Tip(id = id, amount = Money(currency, amount), paymentId = paymentId)

private fun SaleResponse.Adjustment.toDomain(currency: Currency) =
    Sale.Adjustment(name, Money(currency, amount), type)

private fun SaleResponse.Payment.toDomain(currency: Currency): Sale.Payment? =
    when (type) {
        "card" -> Sale.Payment.BankCard(
            id = id,
            state = state,
            amount = Money(currency, amount),
            brand = cardInfo!!.brand.toDomain(),
            last4 = cardInfo!!.last4
        )
        "reader", "readerless" -> Sale.Payment.Reader(
            id = id,
            state = state,
            amount = Money(currency, amount),
            paymentIntentSecret = paymentIntentSecret!!
        )
        "cash" -> Sale.Payment.Cash(
            id = id,
            state = state,
            amount = Money(currency, amount)
        )
        "gift_card" -> Sale.Payment.GiftCard(
            id = id,
            state = state,
            amount = Money(currency, amount),
            cardId = giftCardId!!
        )
        else -> {
            null
        }
    }
