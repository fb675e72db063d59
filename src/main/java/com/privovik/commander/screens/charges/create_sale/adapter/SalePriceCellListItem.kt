/*
 * Holds the display data for one price row in the sale list: a label, an optional amount and a
 * loading flag.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class SalePriceCellListItem(
    override val id: String,
    override var decoration: Decoration,
    val name: Text,
    val amount: Text?,
    val isLoading: Boolean
) : SquireUniqueListItem(), HasDecoration
