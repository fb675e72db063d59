/*
 * Turns the tax selection state into checkable list rows, led by a none row.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import com.privovik.commander.R
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.BottomGap

/**
 * The none row is inserted at index 0 and is checked only when no ids are selected; with no taxes
 * it has no decoration.
 */
fun stateToItems(state: ServiceTaxes.State): List<SquireListItem> {
    // A tax row is checked when its id is in selectedTaxesIds, and only the last row gets an extra
    // bottom gap: for two taxes the rows are NONE, tax one, tax two, with BottomGap.grid1 on tax
    // two only.
    return state.taxes.mapIndexed { index, tax ->
        CheckableServiceTaxItem(
            id = tax.id,
            title = Text.PlainText(tax.name),
            tax = CheckableServiceTaxItem.Tax.Value(tax.percentage),
            isChecked = tax.id in state.selectedTaxesIds,
            decorations = if (index == state.taxes.lastIndex) {
                listOf(BottomGap.grid1, BottomDivider.default)
            } else {
                listOf(BottomDivider.default)
            }
        )
    }
        .toMutableList()
        .apply {
            // prepend none item
            add(
                0,
                CheckableServiceTaxItem(
                    id = "NONE",
                    title = Text.ResText(R.string.none),
                    tax = CheckableServiceTaxItem.Tax.None,
                    isChecked = state.selectedTaxesIds.isEmpty(),
                    decorations = listOf(if (state.taxes.isEmpty()) None else BottomDivider.default)
                )
            )
        }
}
