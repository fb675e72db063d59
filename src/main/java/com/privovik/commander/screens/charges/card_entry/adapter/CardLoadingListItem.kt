/*
 * Describes a loading placeholder row for the card list. It holds only an id and decorations, with
 * no card data.
 */
package com.privovik.commander.screens.charges.card_entry.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class CardLoadingListItem(
    override val id: String,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations
