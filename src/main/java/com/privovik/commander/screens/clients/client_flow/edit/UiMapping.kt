/*
 * Turns the client edit state into a flat list of screen rows: personal data rows, a prepaid-only
 * toggle, a payment cards block and, when editable, a notifications entry. The public mapper
 * appends these sections in a fixed order. It hands the cards block to a private extension, which
 * picks one of four layouts from the cards state. Each row id is the name of a ClientEdit.Item
 * entry.
 */
package com.privovik.commander.screens.clients.client_flow.edit

import com.privovik.commander.R
import com.privovik.commander.screens.clients.personal_data.propertiesStateToItems
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.delegates.IconTitleListItem
import com.privovik.squireui.list.delegates.IconTitlePreferenceListItem

/**
 * The order of appends is the on-screen order, and the list is rebuilt from nothing on every call.
 */
fun stateToItems(state: ClientEdit.State): List<SquireListItem> {
    val result = mutableListOf<SquireListItem>()

    result += propertiesStateToItems(state.personalDataState)

    // The toggle's checked state follows state.isPrepaidOnly, and this row is added whatever
    // isEditable holds.
    result += IconTitlePreferenceListItem(
        id = ClientEdit.Item.PREPAID_PREFERENCE.name,
        icon = Image.ResImage(R.drawable.ic_prepaid),
        title = Text.ResText(R.string.credit_edit_prepaid_only_title),
        description = Text.ResText(R.string.credit_edit_prepaid_only_description),
        isPreferenceEnabled = state.isPrepaidOnly,
        decorations = listOf(BottomDivider.default)
    )

    result += state.paymentCardsState.paymentCardsItems()

    // Only editable states get the notifications row; it is the final row and has no divider.
    if (state.isEditable) {
        result += IconTitleListItem(
            id = ClientEdit.Item.MANAGE_NOTIFICATIONS.name,
            icon = Image.ResImage(R.drawable.ic_notify),
            title = Text.ResText(R.string.manage_notifications),
        )
    }


    return result
}

/**
 * Gives one row for the loading, error and empty states. A non-empty list gives a header, one row
 * per card and an add-another-card row, so two cards give four rows. A subtype matching no branch
 * gives an empty list.
 */
private fun ClientEdit.PaymentCardsState.paymentCardsItems(): List<SquireListItem> {
    val cardsState = this
    val result = mutableListOf<SquireListItem>()

    when {
        // While loading, the row shows a spinner with an empty title under the same CREDIT_CARDS
        // id that the header uses in the non-empty case.
        cardsState is ClientEdit.PaymentCardsState.Loading -> {
            result += IconTitleListItem(
                id = ClientEdit.Item.CREDIT_CARDS.name,
                icon = Image.ResImage(R.drawable.ic_payment_card_v2),
                isLoading = true,
                title = Text.PlainText.EMPTY,
                decorations = listOf(BottomDivider.default),
            )
        }
        // The error row has its own id and a retry action icon.
        cardsState is ClientEdit.PaymentCardsState.Error -> {
            result += IconTitleListItem(
                id = ClientEdit.Item.LOAD_CREDIT_CARDS.name,
                icon = Image.ResImage(R.drawable.ic_payment_card_v2),
                title = Text.PlainText("Load credit cards"),
                decorations = listOf(BottomDivider.default),
                actionIcon = Image.ResImage(R.drawable.ic_retry)
            )
        }
        // Empty and non-empty lists are told apart only after the type check smart-casts
        // cardsState, so both branches repeat it.
        cardsState is ClientEdit.PaymentCardsState.PaymentCards && cardsState.cards.isEmpty() -> {
            result += IconTitleListItem(
                id = ClientEdit.Item.ADD_NEW_CREDIT_CARD.name,
                icon = Image.ResImage(R.drawable.ic_payment_card_v2),
                title = Text.ColoredText(
                    Color.ResColor(R.color.primaryColor),
                    Text.ResText(R.string.client_edit_add_new_card_title)
                ),
                decorations = listOf(BottomDivider.default),
            )
        }
        cardsState is ClientEdit.PaymentCardsState.PaymentCards && cardsState.cards.isNotEmpty() -> {
            val creditCards = IconTitleListItem(
                id = ClientEdit.Item.CREDIT_CARDS.name,
                icon = Image.ResImage(R.drawable.ic_payment_card_v2),
                title = Text.ColoredText(
                    Color.ResColor(R.color.primaryFontColor),
                    Text.ResText(R.string.credit_cards_title)
                ),
                actionIcon = null
            )

            // Card rows keep the order of cardsState.cards.
            val cards = cardsState.cards.map { paymentCard -> ClientEditCreditCardItem(paymentCard) }

            // This row has no icon and holds the block's only divider, closing the section after
            // the last card.
            val addNewCard = IconTitleListItem(
                id = ClientEdit.Item.ADD_NEW_CREDIT_CARD.name,
                icon = null,
                title = Text.ColoredText(
                    Color.ResColor(R.color.primaryColor),
                    Text.ResText(R.string.client_edit_add_another_card_title)
                ),
                decorations = listOf(BottomDivider.default),
            )

            // Spreading the mapped cards puts the header first, the cards in between and the add
            // row last.
            result += listOf(creditCards, *cards.toTypedArray(), addNewCard)
        }
    }

    return result
}
