/*
 * Describes the payment title row of the sale list as a unique list item that carries a
 * decoration.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.TopDivider

data class SalePaymentTitleListItem(
    override val id: String,
    override var decoration: Decoration = TopDivider.default,
) : SquireUniqueListItem(), HasDecoration
