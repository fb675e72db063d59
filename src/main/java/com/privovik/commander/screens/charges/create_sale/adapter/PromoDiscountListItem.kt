/*
 * Row model for a promo-discount entry: its id is passed to the click callback, and isEnabled
 * drives the row view's enabled flag.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class PromoDiscountListItem(
    override val id: String,
    val isEnabled: Boolean,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations
