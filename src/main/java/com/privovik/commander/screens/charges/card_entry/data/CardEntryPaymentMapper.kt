/*
 * Builds the ordered list of UI items for the card entry payment screen from a
 * CardEntryPayment.State. mapToItems always starts with a price block for the sale total and ends
 * with a charge button. Between them it shows either a card input form or the saved-card list,
 * depending on isInputShowing. Each private helper builds one item and gives it a fixed id from
 * the Item names, except saved cards, which use their own card id.
 */
package com.privovik.commander.screens.charges.card_entry.data

import com.privovik.commander.R
import com.privovik.commander.screens.appointment.details.data.Label
import com.privovik.commander.screens.charges.card_entry.CardEntryPayment
import com.privovik.commander.screens.charges.card_entry.adapter.CardLoadingListItem
import com.privovik.commander.screens.charges.card_entry.adapter.PaymentCardListItem
import com.privovik.commander.screens.charges.common.CostMapper
import com.privovik.commander.screens.charges.common.PriceBlockListItem
import com.privovik.commander.screens.charges.common.UpperTextListItem
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.IconTitlePreferenceListItem
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.inputs.CardInputListItem
import com.stripe.android.model.Card

internal object CardEntryPaymentMapper {

    fun mapToItems(state: CardEntryPayment.State): List<SquireListItem> {
        val items = mutableListOf<SquireListItem>()

        items += priceBlockItem(state.sale.costs.total)

        // In input mode only the entry form and optional save toggle appear; otherwise the saved
        // cards are listed.
        if (state.isInputShowing) {
            items += cardInputItem(state.inputCard)
            // The save-card toggle is offered only when the order's appointment has a client, so
            // walk-in sales without one never see it.
            if (state.orderData.appointment?.client != null) {
                items += saveCardInput(state.isSaveCardChecked)
            }
        } else {
            items += cardsTitleItem()
            // A card is checked only when selectedCard is a Selected whose id matches this card;
            // any other selection state leaves every row unchecked.
            items += state.paymentCards.map {
                cardItem(
                    card = it,
                    isChecked = (state.selectedCard as? CardEntryPayment.BankCard.Selected)?.id == it.id
                )
            }
            // An empty saved-card list shows a loading placeholder instead of the add-new-card
            // row, so that row appears only once at least one card is present.
            items += if (state.paymentCards.isEmpty()) cardLoadingItem() else addNewCardItem()
        }

        // Either a chosen saved card or a non-null entered card enables charging, whichever mode
        // is showing.
        val isChargeEnabled =
            state.selectedCard is CardEntryPayment.BankCard.Selected || state.inputCard != null
        items += chargeItem(state.sale.costs.total, state.isProcessing, isChargeEnabled)

        return items
    }

    private fun priceBlockItem(amount: Money) = CostMapper.priceBlockItem(
        id = CardEntryPayment.Item.PriceBlock.name,
        label = Label.BackgroundColor(
            color = Color.ResColor(R.color.labelPeach),
            label = Label.DisplayText(
                text = Text.ResText(R.string.payment_due)
            )
        ),
        amount = amount,
    )

    private fun cardsTitleItem() = UpperTextListItem(
        id = CardEntryPayment.Item.SavedCards.name,
        decorations = listOf(TopGap.grid1, BottomGap.grid1),
        title = Text.ResText(R.string.saved_cards),
    )

    private fun cardLoadingItem() = CardLoadingListItem(
        id = CardEntryPayment.Item.CardLoading.name,
        decorations = listOf(TopGap.grid1)
    )

    private fun cardItem(card: PaymentCard, isChecked: Boolean) = PaymentCardListItem(
        id = card.id,
        decorations = listOf(TopGap.grid1),
        brand = Text.PlainText(card.brand.value),
        number = Text.PlainText(card.getNumber()),
        icon = Image.ResImage(card.brand.iconRes),
        isChecked = isChecked,
    )

    /**
     * The add-new-card row reuses the saved-card row type with an empty number and is never
     * checked.
     */
    private fun addNewCardItem() = PaymentCardListItem(
        id = CardEntryPayment.Item.AddNewCard.name,
        decorations = listOf(TopGap.grid1),
        brand = Text.ResText(R.string.add_new_card),
        number = Text.PlainText(""),
        icon = Image.ResImage(R.drawable.ic_payment_card_v3),
        isChecked = false,
    )

    /**
     * A null card shows the invalid-card error under the input; any non-null card clears it.
     */
    private fun cardInputItem(card: Card?) = CardInputListItem(
        id = CardEntryPayment.Item.CardInput.name,
        decorations = listOf(TopGap.grid1),
        title = Text.ResText(R.string.card),
        error = if (card == null) Text.ResText(R.string.client_card_invalid_title) else null,
        isEnabled = true
    )

    private fun saveCardInput(isChecked: Boolean) = IconTitlePreferenceListItem(
        id = CardEntryPayment.Item.SaveCard.name,
        icon = Image.ResImage(R.drawable.ic_payment_card_v2),
        title = Text.ResText(R.string.save_card),
        isPreferenceEnabled = isChecked
    )

    /**
     * The button title embeds the formatted total, and the button is disabled while processing
     * even if isEnabled is true.
     */
    private fun chargeItem(
        amount: Money,
        isProcessing: Boolean,
        isEnabled: Boolean,
    ) = PrimaryButtonIndicatorListItem(
        id = CardEntryPayment.Item.Charge.name,
        title = Text.ResText(
            R.string.charge_format,
            args = listOf(Text.PlainText(amount.formatWith(Money.commonMoneyFormat())))
        ),
        isProcessing = isProcessing,
        isEnabled = isEnabled && !isProcessing
    )
}
