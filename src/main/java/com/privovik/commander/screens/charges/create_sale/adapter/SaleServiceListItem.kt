/*
 * Carries one sale service row's name, cost and quantity texts plus a mutable decoration that
 * defaults to BottomGap.grid1.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap

data class SaleServiceListItem(
    override var decoration: Decoration = BottomGap.grid1,
    val name: Text,
    val cost: Text,
    val quantity: Text
) : SquireListItem, HasDecoration {

    /**
     * Any two SaleServiceListItem instances count as the same item, whatever their texts.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is SaleServiceListItem
}
