/*
 * Turns the gift-card payment screen state into the ordered rows of a list. The rows are the sale
 * total as a price block, the card-code input, and then, only once the code is marked valid, a
 * balance row if a balance is known and a charge button. mapToItems is the only entry point. Each
 * private builder makes one row whose id is the name of a GiftCardPayment.Item. The isProcessing
 * flag disables the input and the button together, so nothing can be edited while a request runs.
 */
package com.privovik.commander.screens.charges.gift_card.data

import com.privovik.commander.R
import com.privovik.commander.screens.appointment.details.data.Label
import com.privovik.commander.screens.charges.common.CostMapper
import com.privovik.commander.screens.charges.common.PriceBlockListItem
import com.privovik.commander.screens.charges.gift_card.GiftCardPayment
import com.privovik.common.Money
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.TwoWrappedTextsListItem
import com.privovik.squireui.list.delegates.inputs.RichInputListItem

object GiftCardPaymentMapper {

    /**
     * Rows come out in a fixed order: price block, input, then the balance and charge rows.
     * Example: a valid code with a balance gives four rows, and an invalid code gives two.
     */
    fun mapToItems(state: GiftCardPayment.State): List<SquireListItem> {
        val items = mutableListOf<SquireListItem>()

        items.add(
            priceBlockItem(amount = state.sale.costs.total)
        )

        items.add(
            inputItem(
                value = state.giftCardCode,
                isProcessing = state.isProcessing,
                isCodeValid = state.isCodeValid,
                error = state.error,
            )
        )

        // A valid code with a null balance still gets the charge button but no balance row.
        if (state.isCodeValid) {
            state.giftCardBalance?.let {
                items.add(
                    balanceItem(amount = it)
                )
            }

            items.add(
                chargeItem(
                    amount = state.sale.costs.total,
                    isProcessing = state.isProcessing,
                )
            )
        }

        return items
    }

    private fun priceBlockItem(amount: Money): PriceBlockListItem {
        return CostMapper.priceBlockItem(
            id = GiftCardPayment.Item.PriceBlock.name,
            label = Label.BackgroundColor(
                Color.ResColor(R.color.labelPeach),
                Label.DisplayText(
                    Text.ResText(R.string.payment_due),
                ),
            ),
            amount = amount,
        )
    }

    /**
     * While processing, the input is disabled but still reported as focused. isCompleted follows
     * isCodeValid, and the title and the hint use the same string.
     */
    private fun inputItem(value: String?, isProcessing: Boolean, isCodeValid: Boolean, error: Text?): RichInputListItem {
        return RichInputListItem(
            id = GiftCardPayment.Item.Input.name,
            title = Text.ResText(R.string.card_number),
            hint = Text.ResText(R.string.card_number),
            error = error,
            value = value,
            isEnabled = !isProcessing,
            isFocused = isProcessing,
            isCompleted = isCodeValid,
        )
    }

    /**
     * The button charges the sale total, not the card balance. The amount goes in as the only
     * argument of charge_format, formatted with the common money format.
     */
    private fun chargeItem(amount: Money, isProcessing: Boolean): PrimaryButtonIndicatorListItem {
        return PrimaryButtonIndicatorListItem(
            id = GiftCardPayment.Item.Charge.name,
            title = Text.ResText(
                id = R.string.charge_format,
                args = listOf(
                    Text.PlainText(amount.formatWith(Money.commonMoneyFormat())),
                )
            ),
            isProcessing = isProcessing,
            isEnabled = !isProcessing,
        )
    }

    /**
     * The bottom gap decoration leaves space between this row and the charge button added after
     * it.
     */
    private fun balanceItem(amount: Money): TwoWrappedTextsListItem {
        return TwoWrappedTextsListItem(
            id = GiftCardPayment.Item.Balance.name,
            decorations = listOf(BottomGap.grid2),
            first = Text.ColoredText(
                color = Color.ResColor(R.color.tertiaryLabel),
                text = Text.ResText(R.string.gift_card_balance),
            ),
            second = Text.ColoredText(
                color = Color.ResColor(R.color.primaryLabel),
                text = Text.PlainText(amount.formatWith(Money.commonMoneyFormat())),
            ),
        )
    }
}
