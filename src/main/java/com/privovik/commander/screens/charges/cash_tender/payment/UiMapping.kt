package com.privovik.commander.screens.charges.cash_tender.payment

import com.privovik.commander.R
import com.privovik.commander.screens.appointment.details.data.Label
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.State
import com.privovik.commander.screens.charges.cash_tender.payment.items.CashTenderCustomItem
import com.privovik.commander.screens.charges.cash_tender.payment.items.CashTenderItem
import com.privovik.commander.screens.charges.common.CostMapper
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.applyHorizontalGridGap
import com.privovik.squireui.list.decoration.gap.applyHorizontalGridOutGap
import com.privovik.squireui.list.decoration.gap.applyVerticalGridGap

/**
 * Builds the price block first, then one tile per entry in state.variants in order, then one
 * custom tile seeded with the sale total. For example, three variants give five items: the header,
 * three preset tiles and the custom tile. The gap decorations apply only to the tiles, never to
 * the header. Their span of 2 must match the fragment's grid span count, or the gaps will not line
 * up.
 */
fun stateToItems(state: State): List<SquireListItem> = buildList {
    add(
        CostMapper.priceBlockItem(
            id = "Cost",
            label = Label.BackgroundColor(
                color = Color.ResColor(R.color.labelPeach),
                label = Label.DisplayText(Text.ResText(R.string.payment_due)),
            ),
            amount = state.sale.costs.total,
        )
    )
    // The custom tile is appended before the gaps are applied, so it is spaced like the preset
    // tiles.
    addAll(
        state.variants.map { cost ->
            CashTenderItem(
                decorations = emptyList(),
                value = cost,
            )
        }
            .plus(
                CashTenderCustomItem(
                    state.sale.costs.total,
                    decorations = emptyList(),
                )
            )
            .applyHorizontalGridGap(2)
            .applyHorizontalGridOutGap(2)
            .applyVerticalGridGap(2)
    )
}
