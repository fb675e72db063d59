/*
 * Holds two texts for one list row, with an id and changeable decorations that come from its
 * supertypes.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class TwoWrappedTextsListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val first: Text,
    val second: Text,
) : SquireUniqueListItem(), HasDecorations
