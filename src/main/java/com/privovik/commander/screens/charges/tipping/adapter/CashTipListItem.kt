/*
 * Row data for the cash tip entry: an id, replaceable list decorations and whether the row is
 * expanded.
 */
package com.privovik.commander.screens.charges.tipping.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class CashTipListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val isExpanded: Boolean
) : SquireUniqueListItem(), HasDecorations
