/*
 * Converts a parsed transaction response into the domain Transaction, wrapping each raw Long
 * amount in Money using the one currency the caller supplies. Whole-transaction costs are sums
 * over the items, except total, which comes from the response's own totalCost. Payments are
 * collected from all items and merged so one remains per payment type. They then become cash, gift
 * card, bank card or swipe/insert payments, and unknown types are logged and dropped. A gift card
 * payment without a code, or a card payment without card info, throws instead of mapping.
 */
package com.privovik.commander.data.features.transactions

import com.privovik.commander.data.Name
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.toDomain
import java.util.Currency
import timber.log.Timber

/**
 * A null refundable flag counts as not refundable, and the same currency is passed down to every
 * item and payment.
 */
internal fun TransactionResponse.toDomain(currency: Currency): Transaction {
    return Transaction(
        id = id,
        time = time.toShopDateTime(),
        paymentType = paymentType,
        summaryCosts = createCosts(this, currency),
        refundable = this.refundable ?: false,
        items = items.map { it.toDomain(currency) },
        payments = getPayments(items, currency)
    )
}

/**
 * Every amount except total is summed over the items, so an empty item list gives zeros; total is
 * read from the transaction itself and can differ from the sum of item totals.
 */
private fun createCosts(response: TransactionResponse, currency: Currency): Transaction.Costs {
    return Transaction.Costs(
        cost = Money(currency, response.items.sumOf { it.cost }),
        total = Money(currency, response.totalCost),
        tax = Money(currency, response.items.sumOf { it.tax }),
        tip = Money(currency, response.items.sumOf { it.tipAmount }),
        promo = Money(currency, response.items.sumOf { it.promoAmount }),
        discount = Money(currency, response.items.sumOf { it.discountAmount }),
        refunded = Money(currency, response.items.sumOf { it.refundedAmount }),
        maxPossibleRefund = Money(currency, response.items.sumOf { it.maxRefundAmount }),
    )
}

private fun TransactionResponse.ItemResponse.toDomain(currency: Currency): Transaction.Item {
    return Transaction.Item(
        id = id,
        description = description,
        type = type,
        itemType = itemType,
        client = client?.toDomain(),
        refundable = refundable,
        costs = createItemCosts(this, currency),
    )
}

private fun createItemCosts(
    response: TransactionResponse.ItemResponse,
    currency: Currency,
): Transaction.Item.Costs {
    return Transaction.Item.Costs(
        cost = Money(currency, response.cost),
        total = Money(currency, response.totalCost),
        tax = Money(currency, response.tax),
        tip = Money(currency, response.tipAmount),
        promo = Money(currency, response.promoAmount),
        discount = Money(currency, response.discountAmount),
        refunded = Money(currency, response.refundedAmount),
        maxPossibleRefund = Money(currency, response.maxRefundAmount),
    )
}

/**
 * Only firstName is required; lastName may be null and goes into Name as it is.
 */
private fun TransactionResponse.ItemResponse.Client.toDomain(): Client {
    return Client(
        id = id,
        name = Name(
            firstName = firstName,
            lastName = lastName,
        ),
    )
}

/**
 * Payments of one type across several items are reduced into the first of them, keeping its id,
 * gift card code and card info and adding only total, tip and tax. For example, cash 500/50/40 on
 * one item and cash 300/0/20 on another become one cash payment with total 800, tip 50 and tax 60.
 * Results follow the order in which each type first appears.
 */
private fun getPayments(
    items: List<TransactionResponse.ItemResponse>,
    currency: Currency,
): List<Transaction.Payment> {

    // buckets payments by their payment method, then sums up any overlaps
    return items
        .flatMap { it.payments }
        .groupBy { it.type }
        .mapValues { (_, payments) ->
            payments.reduce { acc, response ->
                acc.copy(
                    total = acc.total + response.total,
                    tip = acc.tip + response.tip,
                    tax = acc.tax + response.tax
                )
            }
        }
        .mapValues { (_, payment) ->
            payment.toDomain(currency)
        }
        .values
        .filterNotNull() // remove null payments for unknown types
}

/**
 * Returns null only for UNKNOWN; checkNotNull throws IllegalStateException when a gift card
 * payment has no code, or when a card, reader or readerless payment has no card info.
 */
private fun TransactionResponse.ItemResponse.Payment.toDomain(currency: Currency): Transaction.Payment? {
    return when (type) {
        TransactionResponse.ItemResponse.Payment.Type.CASH -> {
            Transaction.Payment.Cash(
                id = id,
                cost = totalPaymentCost(currency),
            )
        }

        TransactionResponse.ItemResponse.Payment.Type.GIFT_CARD -> {
            Transaction.Payment.GiftCard(
                id = id,
                cost = totalPaymentCost(currency),
                code = checkNotNull(giftCardCode)
            )
        }

        TransactionResponse.ItemResponse.Payment.Type.CARD -> {
            Transaction.Payment.BankCard(
                id = id,
                cost = totalPaymentCost(currency),
                brand = checkNotNull(cardInfo).brand.toDomain(),
                last4 = cardInfo.last4
            )
        }

        TransactionResponse.ItemResponse.Payment.Type.UNKNOWN -> {
            Timber.w("unknown payment type in transaction")
            null
        }

        TransactionResponse.ItemResponse.Payment.Type.READER,
        TransactionResponse.ItemResponse.Payment.Type.READERLESS -> {
            Transaction.Payment.SwipeInsert(
                id = id,
                cost = totalPaymentCost(currency),
                brand = checkNotNull(cardInfo).brand.toDomain(),
                last4 = cardInfo.last4
            )
        }
    }
}

/**
 * The payment's cost includes tax and tip, so total 800, tax 60 and tip 50 give 910.
 */
private fun TransactionResponse.ItemResponse.Payment.totalPaymentCost(currency: Currency): Money {
    return Money(
        currency,
        total + tax + tip
    )
}
