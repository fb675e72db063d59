/*
 * Turns a CreateSale.State into the ordered list of rows for the sale creation screen. mapToItems
 * builds the list from top to bottom: an appointment card, one price block per payment, and the
 * price breakdown header. When the breakdown is expanded it adds service rows, taxes, promo
 * adjustments, summed tips and the total. It then adds the payment section only when the sale
 * exists and has no payments. Loading flags choose between placeholder rows and cells in a loading
 * state. Each private builder returns one item with an id taken from a CreateSale.Item name and
 * fixed decorations, and the object holds no state of its own.
 */
package com.privovik.commander.screens.charges.create_sale.data

import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.appointment.details.data.Label
import com.privovik.commander.screens.charges.common.CostMapper
import com.privovik.commander.screens.charges.common.PriceBlockListItem
import com.privovik.commander.screens.charges.create_sale.CreateSale
import com.privovik.commander.screens.charges.create_sale.adapter.PromoDiscountListItem
import com.privovik.commander.screens.charges.create_sale.adapter.SaleAppointmentListItem
import com.privovik.commander.screens.charges.create_sale.adapter.SalePaymentMethodItem
import com.privovik.commander.screens.charges.create_sale.adapter.SalePaymentTitleListItem
import com.privovik.commander.screens.charges.create_sale.adapter.SalePriceCellListItem
import com.privovik.commander.screens.charges.create_sale.adapter.SalePriceListItem
import com.privovik.commander.screens.charges.create_sale.adapter.SaleServiceListItem
import com.privovik.commander.screens.charges.create_sale.adapter.SaleServiceLoadingListItem
import com.privovik.common.Money
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.applyHorizontalGridGap
import com.privovik.squireui.list.decoration.gap.applyVerticalGridGap
import com.privovik.squireui.list.delegates.LeftRightTextsListItem
import com.privovik.squireui.list.delegates.RecyclerViewListItem

object CreateSaleMapper {
    /**
     * Each call builds a new list from the state alone, and the order of the add calls is the
     * order the rows appear on screen.
     */
    fun mapToItems(state: CreateSale.State): List<SquireListItem> {
        val items = mutableListOf<SquireListItem>()
        state.orderData.appointment?.let {
            items.add(appointmentItem(it))
        }

        // If the sale or its payments are null, nothing is added here; an empty payments list also
        // adds nothing, but it enables the payment section further down.
        state.sale?.payments
            ?.map { priceBlockItem(it) }
            ?.let { items.addAll(it) }

        // The header row is added whether or not the breakdown is expanded, so the row that
        // toggles it is always present.
        items.add(priceBreakDownItem(isExpanded = state.isPriceExpanded))
        if (state.isPriceExpanded) {
            // Two placeholder rows stand in for services during the initial load; service rows
            // below are still appended if the state already carries a sale.
            if (state.isInitialSaleLoading) {
                items.add(SaleServiceLoadingListItem())
                items.add(SaleServiceLoadingListItem())
            }

            state.sale?.appointment?.items
                ?.map { serviceItem(it) }
                ?.let { items.addAll(it) }
            // The taxes row is always added when expanded. With no sale or no costs its amount is
            // null, and it shows no amount text.
            items.add(taxesItem(state.sale?.costs?.tax, state.isInitialSaleLoading))
            // While an adjustment is loading, one placeholder replaces the promo rows. Otherwise
            // each PROMO adjustment becomes its own row, and other adjustment types are dropped.
            if (state.isAdjustmentLoading) {
                items.add(SaleServiceLoadingListItem())
            } else {
                state.sale?.adjustments
                    ?.filter { it.type == Sale.Adjustment.Type.PROMO }
                    ?.map { promoItem(it.amount) }
                    ?.let { items.addAll(it) }
            }
            state.sale?.let { sale ->
                if (sale.tips.isNotEmpty()) {
                    // Sums the tip cents, starting from zero in the currency of the first tip; the
                    // other tips' currencies are not checked. For example, tips of 150 and 250
                    // cents give one tip row of 400 cents.
                    val totalTipAmount = sale.tips.fold(Money(sale.tips[0].amount.currency, 0L)) { tip, tipItem ->
                        tip.copy(cents = tip.cents + tipItem.amount.cents)
                    }
                    items.add(tipItem(totalTipAmount))
                }
            }
            // The total shows as loading if either the initial sale or an adjustment is still
            // loading, because either one can change the amount.
            items.add(
                totalItem(
                    state.isInitialSaleLoading || state.isAdjustmentLoading,
                    state.sale?.costs?.total,
                )
            )
        }

        // The `?: false` makes a null sale or null payments hide this section; it appears only
        // when the payments list exists and is empty.
        if (state.sale?.payments?.isEmpty() ?: false) {
            // The promo and discount button is disabled until the initial sale load has finished.
            items.add(promoDiscountItem(!state.isInitialSaleLoading))
            items.add(selectPaymentItem())
            items.add(paymentMethodsListItem(state.isThirdPartyPos))
        }

        return items
    }

    /**
     * Wraps the appointment in a card with a grid3 gap below it.
     */
    private fun appointmentItem(appointment: Appointment): SaleAppointmentListItem {
        return SaleAppointmentListItem(
            appointment = appointment,
            id = CreateSale.Item.Price.name,
            decorations = listOf(BottomGap.grid3)
        )
    }

    /**
     * Builds the shared price block for one payment, keyed by the payment's own id, so each
     * payment gets a distinct row.
     */
    private fun priceBlockItem(payment: Sale.Payment): PriceBlockListItem =
        CostMapper.priceBlockItem(
            id = payment.id,
            title = priceBlockTitle(payment),
            label = priceBlockLabel(payment.state),
            amount = payment.amount,
            decorations = listOf(BottomGap.grid3),
        )

    /**
     * Picks the title from the payment subtype. Because this `when` is an expression with no else
     * branch, a new Sale.Payment subtype will not compile until it gets a branch here.
     */
    private fun priceBlockTitle(payment: Sale.Payment): Text = when (payment) {
        is Sale.Payment.BankCard -> Text.ResText(R.string.card_entry)
        is Sale.Payment.Reader -> Text.ResText(R.string.swipe_insert)
        is Sale.Payment.Cash -> Text.ResText(R.string.cash)
        is Sale.Payment.GiftCard -> Text.ResText(R.string.gift_card)
    }

    /**
     * Maps the payment state to a coloured badge. NEW and PENDING share "payment due" on peach,
     * PROCESSING uses the same peach with different text, SUCCEEDED is green, and FAILED and
     * REFUNDED are both red.
     */
    private fun priceBlockLabel(state: Sale.Payment.State) = when (state) {
        Sale.Payment.State.NEW,
        Sale.Payment.State.PENDING,
        -> Label.BackgroundColor(
            color = Color.ResColor(R.color.labelPeach),
            label = Label.DisplayText(Text.ResText(R.string.payment_due))
        )
        Sale.Payment.State.PROCESSING ->
            Label.BackgroundColor(
                color = Color.ResColor(R.color.labelPeach),
                label = Label.DisplayText(Text.ResText(R.string.processing))
            )
        Sale.Payment.State.SUCCEEDED -> Label.BackgroundColor(
            color = Color.ResColor(R.color.successGreen),
            label = Label.DisplayText(Text.ResText(R.string.paid))
        )
        Sale.Payment.State.FAILED -> Label.BackgroundColor(
            color = Color.ResColor(R.color.errorRed),
            label = Label.DisplayText(Text.ResText(R.string.failed))
        )
        Sale.Payment.State.REFUNDED -> Label.BackgroundColor(
            color = Color.ResColor(R.color.errorRed),
            label = Label.DisplayText(Text.ResText(R.string.refunded))
        )
    }

    /**
     * The expanded flag is passed through so the header can show its open or closed state.
     */
    private fun priceBreakDownItem(isExpanded: Boolean): SalePriceListItem {
        return SalePriceListItem(
            id = CreateSale.Item.Price.name,
            decoration = TopDivider.default,
            isExpanded = isExpanded,
        )
    }

    /**
     * A null amount leaves the cell without text, and isLoading lets the cell show its own loading
     * state in place of a value.
     */
    private fun taxesItem(amount: Money?, isLoading: Boolean): SalePriceCellListItem {
        return SalePriceCellListItem(
            id = CreateSale.Item.TaxesFees.name,
            decoration = BottomGap.grid1,
            name = Text.ResText(R.string.taxes_item_title),
            amount = amount?.let { Text.PlainText(amount.formatWith(Money.preciseMoneyFormat())) },
            isLoading = isLoading,
        )
    }

    /**
     * Shows the quantity, the name and the cost before taxes, each as plain text; no id is set on
     * this row.
     */
    private fun serviceItem(item: Sale.Appointment.Item): SaleServiceListItem {
        return SaleServiceListItem(
            quantity = Text.PlainText(item.quantity.toString()),
            name = Text.PlainText(item.name),
            cost = Text.PlainText(
                item.totalWithoutTaxes.formatWith(Money.preciseMoneyFormat())
            )
        )
    }

    /**
     * isEnabled comes from the initial loading flag in mapToItems.
     */
    private fun promoDiscountItem(isEnabled: Boolean): PromoDiscountListItem {
        return PromoDiscountListItem(
            id = CreateSale.Item.ApplyPromoAndDiscounts.name,
            isEnabled = isEnabled,
            decorations = listOf(BottomGap.grid2)
        )
    }

    /**
     * Uses the positive-price builder from CostMapper, unlike the tip row, which uses the plain
     * one. Every promo row gets the same Promo id.
     */
    private fun promoItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.positivePriceItem(
            id = CreateSale.Item.Promo.name,
            title = Text.ResText(R.string.promo_code),
            amount = amount,
            decorations = listOf(BottomGap.grid1)
        )
    }

    /**
     * Receives the tip total already summed in mapToItems, so there is at most one tip row.
     */
    private fun tipItem(amount: Money): LeftRightTextsListItem {
        return CostMapper.priceItem(
            id = CreateSale.Item.Tip.name,
            title = Text.ResText(R.string.tip),
            amount = amount,
            decorations = listOf(BottomGap.grid1),
        )
    }

    /**
     * Wraps the formatted total in the bold body text appearance. The last breakdown row has no
     * decoration.
     */
    private fun totalItem(isLoading: Boolean, amount: Money?): SalePriceCellListItem {
        return SalePriceCellListItem(
            id = CreateSale.Item.TotalPrice.name,
            decoration = None,
            name = Text.ResText(R.string.total),
            amount = amount?.let { money ->
                Text.AppearanceText(
                    appearanceResId = R.style.TextAppearance_Squire_Body1_Bold,
                    text = Text.PlainText(money.formatWith(Money.preciseMoneyFormat())),
                )
            },
            isLoading = isLoading,
        )
    }

    private fun selectPaymentItem(): SalePaymentTitleListItem {
        return SalePaymentTitleListItem(
            id = CreateSale.Item.MethodTitle.name
        )
    }

    /**
     * Builds the four payment method tiles in a fixed order: reader, card entry, cash and gift
     * card.
     */
    private fun paymentMethodsListItem(isThirdPartyPos: Boolean): RecyclerViewListItem {
        val rows = mutableListOf<SalePaymentMethodItem>()
        // For a third-party POS, only the icon, title and description of the first tile change;
        // its id stays Reader, so handlers keyed on that id treat both cases alike.
        rows.add(
            SalePaymentMethodItem(
                icon = Image.ResImage(
                    if (isThirdPartyPos) {
                        R.drawable.ic_third_party_pos
                    } else {
                        R.drawable.ic_payment_swipe
                    }
                ),
                title = Text.ResText(if (isThirdPartyPos) R.string.pos else R.string.swipe_insert),
                description = Text.ResText(if (isThirdPartyPos) R.string.pos_description else R.string.card_description),
                id = CreateSale.Item.Reader.name,
            )
        )

        rows.add(
            SalePaymentMethodItem(
                icon = Image.ResImage(R.drawable.ic_payment_card_entry),
                title = Text.ResText(R.string.card_entry),
                description = Text.ResText(R.string.card_description),
                id = CreateSale.Item.CardEntry.name,
            )
        )

        rows.add(
            SalePaymentMethodItem(
                icon = Image.ResImage(R.drawable.ic_payment_cash),
                title = Text.ResText(R.string.cash),
                description = Text.ResText(R.string.cash_description),
                id = CreateSale.Item.Cash.name,
            )
        )

        rows.add(
            SalePaymentMethodItem(
                icon = Image.ResImage(R.drawable.ic_payment_gift_card),
                title = Text.ResText(R.string.gift_card),
                description = Text.ResText(R.string.gift_card_description),
                id = CreateSale.Item.Gift.name,
            )
        )
        // Lay the payment methods out as a two-column grid
        val listItems = rows.applyHorizontalGridGap(2).applyVerticalGridGap(2)
        // Nests the tile grid inside a single list row with its own id, so the outer list sees the
        // payment methods as one item.
        return RecyclerViewListItem(
            id = CreateSale.Item.PaymentMethodList.name,
            listItems = listItems,
            decorations = listOf(BottomGap.grid1, BottomGap.grid1),
        )
    }
}
