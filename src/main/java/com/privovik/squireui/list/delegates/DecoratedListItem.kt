/*
 * Model for a list row that holds only a mutable list of decorations and no other data.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class DecoratedListItem(override var decorations: List<Decoration>) : SquireListItem, HasDecorations {
    /**
     * Any other DecoratedListItem matches, whatever its decorations.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is DecoratedListItem
    }
}
