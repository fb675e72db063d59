/*
 * Turns a transaction details screen state into the flat, ordered list of rows the screen renders.
 * The order is a client row, then a price breakdown header and one row per transaction item. Next
 * come the subtotal and taxes, any nonzero tip, promo, discount or refund rows, and the total.
 * Last are a transactions header and one row per payment. mapToItems is the only public entry and
 * calls the private builders in that fixed order. Each builder sets the row id, its text or string
 * resource, and its spacing or divider decorations; money is formatted through CostMapper or
 * Money.preciseMoneyFormat, and no state is kept between calls.
 */
package com.privovik.commander.screens.register.details_flow.transaction.data

import com.privovik.commander.R
import com.privovik.commander.data.Name
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.screens.charges.common.CostMapper
import com.privovik.commander.screens.charges.common.UpperTextListItem
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetails
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetails.Item
import com.privovik.commander.screens.register.details_flow.transaction.adapter.TransactionClientListItem
import com.privovik.commander.screens.register.details_flow.transaction.adapter.TransactionPaymentListItem
import com.privovik.commander.screens.register.details_flow.transaction.adapter.TransactionSubListItem
import com.privovik.common.Money
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.DecoratedListItem
import com.privovik.squireui.list.delegates.LeftRightTextsListItem

object TransactionDetailsMapper {

    /**
     * Fixed rows take their id from a TransactionDetails.Item name, while item and payment rows
     * reuse the ids of the transaction's own items and payments.
     */
    fun mapToItems(state: TransactionDetails.State): List<SquireListItem> {
        return mutableListOf<SquireListItem>().apply {
            val transaction = state.transaction
            // The client comes from the first item that has one; if no item has a client, null is
            // passed and the client row is still added.
            add(clientItem(transaction.items.firstOrNull { item -> item.client != null }?.client?.name))
            add(priceHeader())
            // Every item row except the last gets a bottom divider, so lines fall only between
            // items: with three items, indices 0 and 1 get BottomDivider and index 2 gets None. An
            // empty item list adds no rows.
            addAll(
                transaction.items.mapIndexed { i, item ->
                    subItem(
                        item = item,
                        showDivider = i != transaction.items.lastIndex
                    )
                }
            )
            // Spacer row whose divider and gaps separate the item rows from the cost summary.
            add(subTotalDividerItem())
            // Subtotal and taxes are always shown, even when zero.
            add(subTotalItem(transaction.summaryCosts.cost))
            add(taxesItem(transaction.summaryCosts.tax))

            // The next four rows appear only when their amount is above zero cents, so zero or
            // negative amounts are left out; their order of tip, promo, discount, refunded is
            // fixed.
            if (transaction.summaryCosts.tip.cents > 0) {
                add(tipItem(transaction.summaryCosts.tip))
            }
            if (transaction.summaryCosts.promo.cents > 0) {
                add(promoItem(transaction.summaryCosts.promo))
            }
            if (transaction.summaryCosts.discount.cents > 0) {
                add(discountsItem(transaction.summaryCosts.discount))
            }
            if (transaction.summaryCosts.refunded.cents > 0) {
                add(refundedItem(transaction.summaryCosts.refunded))
            }
            add(totalItem(transaction.summaryCosts.total))
            add(transactionsDividerItem())
            add(transactionsHeader())
            // Payments use the opposite rule from items: the first row has no divider and each
            // later row gets a top divider. With two payments, index 0 gets None and index 1 gets
            // TopDivider, so a line sits between them. An empty payment list leaves the header as
            // the last row.
            addAll(transaction.payments.mapIndexed { i, payment ->
                paymentItem(
                    isShowDivider = i != 0,
                    payment = payment,
                )
            })
        }
    }

    /**
     * Appointment items are titled by their type with the first letter upper-cased, "appointment"
     * becoming "Appointment"; any other type shows its description.
     */
    private fun subItem(item: Transaction.Item, showDivider: Boolean): TransactionSubListItem {
        return TransactionSubListItem(
            id = item.id,
            decoration = if (showDivider) BottomDivider.default else None,
            title = Text.PlainText(
                if (item.itemType == "appointment") {
                    item.itemType.capitalize()
                } else {
                    item.description
                }
            ),
            cost = Text.PlainText(
                item.costs.cost.formatWith(Money.preciseMoneyFormat())
            )
        )
    }


    private fun subTotalItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.priceItem(
            id = Item.SubTotal.name,
            title = Text.ResText(R.string.subtotal),
            amount = amount,
            decorations = listOf(TopGap.grid1)
        )
    }

    private fun taxesItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.priceItem(
            id = Item.Taxes.name,
            title = Text.ResText(R.string.taxes_item_title),
            amount = amount,
            decorations = listOf(TopGap.grid1)
        )
    }

    private fun tipItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.priceItem(
            id = Item.Tip.name,
            title = Text.ResText(R.string.tip),
            amount = amount,
            decorations = listOf(TopGap.grid1)
        )
    }

    /**
     * Promo goes through CostMapper.positivePriceItem rather than priceItem, as discounts do
     * below.
     */
    private fun promoItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.positivePriceItem(
            id = Item.Promo.name,
            title = Text.ResText(R.string.promo_code),
            amount = amount,
            decorations = listOf(TopGap.grid1)
        )
    }

    private fun discountsItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.positivePriceItem(
            id = Item.Discounts.name,
            title = Text.ResText(R.string.discounts),
            amount = amount,
            decorations = listOf(TopGap.grid1)
        )
    }

    /**
     * Refunded is the only row built with CostMapper.negativePriceItem.
     */
    private fun refundedItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.negativePriceItem(
            id = Item.Refunded.name,
            title = Text.ResText(R.string.refunded),
            amount = amount,
            decorations = listOf(TopGap.grid1)
        )
    }

    private fun totalItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.priceItem(
            id = Item.Total.name,
            title = Text.ResText(R.string.total),
            amount = amount,
            decorations = listOf(TopGap.grid1)
        )
    }

    /**
     * The divider flag comes from mapToItems, and name and icon are picked by the payment subtype.
     */
    private fun paymentItem(
        payment: Transaction.Payment,
        isShowDivider: Boolean,
    ): TransactionPaymentListItem {
        return TransactionPaymentListItem(
            id = payment.id,
            decoration = if (isShowDivider) TopDivider.default else None,
            name = paymentName(payment),
            icon = paymentIcon(payment),
            amount = Text.PlainText(
                payment.cost.formatWith(Money.preciseMoneyFormat())
            ),
        )
    }


    /**
     * Bank card and swipe/insert payments both show the brand value and the last four digits after
     * a mask, while cash and gift card use string resources. Neither this nor paymentIcon has an
     * else branch, so the compiler requires every Payment subtype to be covered, and a new subtype
     * needs a branch in both.
     */
    private fun paymentName(payment: Transaction.Payment): Text = when (payment) {
        is Transaction.Payment.BankCard ->
            Text.PlainText("${payment.brand.value} •••• ${payment.last4}")
        is Transaction.Payment.Cash ->
            Text.ResText(R.string.cash)
        is Transaction.Payment.GiftCard ->
            Text.ResText(R.string.gift_card)
        is Transaction.Payment.SwipeInsert ->
            Text.PlainText("${payment.brand.value} •••• ${payment.last4}")
    }

    /**
     * Only bank cards take their icon from the brand; swipe/insert payments use one fixed icon
     * whatever their brand.
     */
    private fun paymentIcon(payment: Transaction.Payment): Image = when (payment) {
        is Transaction.Payment.BankCard ->
            Image.ResImage(payment.brand.iconRes)
        is Transaction.Payment.Cash ->
            Image.ResImage(R.drawable.ic_cash)
        is Transaction.Payment.GiftCard ->
            Image.ResImage(R.drawable.ic_gift_card_white)
        is Transaction.Payment.SwipeInsert ->
            Image.ResImage(R.drawable.ic_swipe_insert)
    }

    private fun priceHeader(): UpperTextListItem {
        return UpperTextListItem(
            id = Item.PriceBreakdown.name,
            title = Text.ResText(R.string.transaction_price_breakdown),
            decorations = listOf(
                TopGap.grid3,
                BottomGap.grid2,
            )
        )
    }

    /**
     * The name may be null when no transaction item has a client.
     */
    private fun clientItem(name: Name?): TransactionClientListItem {
        return TransactionClientListItem(
            id = Item.Client.name,
            decoration = BottomDivider.default,
            name = name
        )
    }

    /**
     * No decorations of its own; the spacing above it comes from the divider row added just before
     * it.
     */
    private fun transactionsHeader(): UpperTextListItem {
        return UpperTextListItem(
            id = Item.TransactionsHeader.name,
            title = Text.ResText(R.string.transactions),
            decorations = emptyList(),
        )
    }

    private fun subTotalDividerItem(): DecoratedListItem {
        return DecoratedListItem(
            decorations = listOf(
                BottomDivider.default,
                BottomGap.grid2,
                TopGap.grid2,
            )
        )
    }

    /**
     * Same shape as subTotalDividerItem but with grid3 gaps instead of grid2, giving more space
     * before the payments section.
     */
    private fun transactionsDividerItem(): DecoratedListItem {
        return DecoratedListItem(
            decorations = listOf(
                BottomDivider.default,
                BottomGap.grid3,
                TopGap.grid3,
            )
        )
    }

}
