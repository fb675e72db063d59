package com.privovik.commander.screens.charges.tipping.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Unlike decorations, isExpanded has no default, so every construction must state it.
 */
data class TipListItem(
    override val id: String,
    val percent: Text,
    val price: String,
    val total: String,
    override var decorations: List<Decoration> = emptyList(),
    val isExpanded: Boolean,
) : SquireUniqueListItem(), HasDecorations
