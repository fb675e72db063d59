/*
 * Describes one list row that holds a whole nested list of items, plus decorations.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Decorations default to empty and stay reassignable after construction.
 */
data class RecyclerViewListItem(
    override val id: String,
    val listItems: List<SquireListItem>,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations
