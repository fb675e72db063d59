/*
 * List row for a block of text, keyed by its id, with a title to resolve later and decorations
 * that start empty and can be reassigned.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class TextBlockListItem(
    override val id: String,
    override var decorations : List<Decoration> = emptyList(),
    val title: Text,
) : SquireUniqueListItem(), HasDecorations
