/*
 * Immutable row data for an expandable sale price row: unique id, replaceable decoration and
 * current expanded state.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class SalePriceListItem(
    override val id: String,
    override var decoration: Decoration,
    val isExpanded: Boolean
) : SquireUniqueListItem(), HasDecoration
