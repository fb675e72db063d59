/*
 * Turns a tipping screen state into two list items: a barber header and a nested grid of tip
 * options. Each item's expanded flag is the inverse of keyboard visibility, so showing the
 * keyboard collapses them all. The grid holds the sale's preset tips, then a cash entry, then a
 * custom entry.
 */
package com.privovik.commander.screens.charges.tipping.data

import com.privovik.commander.R
import com.privovik.commander.data.Name
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.charges.tipping.Tipping
import com.privovik.commander.screens.charges.tipping.adapter.BarberTipListItem
import com.privovik.commander.screens.charges.tipping.adapter.CashTipListItem
import com.privovik.commander.screens.charges.tipping.adapter.CustomTipListItem
import com.privovik.commander.screens.charges.tipping.adapter.TipListItem
import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.squireui.list.decoration.gap.applyHorizontalGridGap
import com.privovik.squireui.list.decoration.gap.applyVerticalGridGap
import com.privovik.squireui.list.delegates.RecyclerViewListItem

object TippingMapper {

    /**
     * Order is fixed: the barber header comes first, then the tip grid.
     */
    fun mapToItems(state: Tipping.State) = mutableListOf<SquireListItem>().apply {
        add(barberItem(state.barberName, state.sale.costs.total, !state.isKeyboardVisible))
        add(tipsItem(state))
    }

    /**
     * The capitalized first name must be non-null, or the !! throws a NullPointerException.
     */
    private fun barberItem(
        barber: Name,
        total: Money,
        isExpanded: Boolean
    ) = BarberTipListItem(
        id = Tipping.Item.Barber.name,
        title = Text.ResText(R.string.tipping_barber, listOf(Text.PlainText(barber.firstNameCapitalized!!))),
        total = Text.ResText(
            R.string.tipping_barber_total,
            listOf(Text.PlainText(total.formatWith(Money.preciseMoneyFormat())))
        ),
        isExpanded = isExpanded
    )

    fun tipsItem(state: Tipping.State): SquireListItem {
        val items = mutableListOf<HasDecorations>().apply {
            // A null tip list adds no preset items, but the cash and custom entries below are
            // still added.
            state.sale.availableTips
                ?.map { tipItem(it, !state.isKeyboardVisible) }
                ?.let(::addAll)

            add(cashTip(!state.isKeyboardVisible))
            add(customTip(state.customTipValue, state.customPercent, !state.isKeyboardVisible))
        }

        // Gaps of 2 are applied across and down the grid. The cast then requires each decorated
        // item to also be a SquireListItem.
        return RecyclerViewListItem(
            id = Tipping.Item.Tips.name,
            listItems = items
                .applyHorizontalGridGap(2)
                .applyVerticalGridGap(2)
                .map { it as SquireListItem }
        )
    }

    /**
     * The id and label both come from the percentage. For example, 15 gives id "15" and label
     * "15%", so two tips with the same percentage share an id.
     */
    private fun tipItem(tip: Sale.AvailableTip, isExpanded: Boolean) =
        TipListItem(
            id = tip.percentage.toString(),
            percent = Text.PlainText("${tip.percentage}%"),
            price = tip.amount.formatWith(Money.preciseMoneyFormat()),
            total = tip.fullSaleAmountWithTip.formatWith(Money.preciseMoneyFormat()),
            isExpanded = isExpanded
        )

    /**
     * A null percent becomes an empty string, and "10" becomes "10%". A null value is passed
     * through unchanged.
     */
    private fun customTip(value: Money?, percent: String?, isExpanded: Boolean) =
        CustomTipListItem(
            id = Tipping.Item.Custom.name,
            value = value,
            percent = percent?.plus("%").orEmpty(),
            isExpanded = isExpanded
        )

    private fun cashTip(isExpanded: Boolean) =
        CashTipListItem(
            id = Tipping.Item.Cash.name,
            isExpanded = isExpanded
        )
}
