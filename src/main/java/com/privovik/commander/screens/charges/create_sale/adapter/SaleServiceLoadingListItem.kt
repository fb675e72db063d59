/*
 * A list entry with no row data, whose decorations list defaults to a single BottomGap.grid1 gap.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.squireui.list.decoration.gap.BottomGap

data class SaleServiceLoadingListItem(
    override var decorations: List<Decoration> = listOf(BottomGap.grid1)
) : SquireListItem, HasDecorations {

    /**
     * All instances count as the same item, since their only field is decorations.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is SaleServiceLoadingListItem
}
