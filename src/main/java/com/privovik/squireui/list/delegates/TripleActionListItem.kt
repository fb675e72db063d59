/*
 * Single list row holding exactly three actions, each with an id, title, icon and enabled flag,
 * plus one reassignable decoration that defaults to None.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class TripleActionListItem(
    val actionsItems: Triple<ActionItem, ActionItem, ActionItem>,
    override var decoration : Decoration = None
) : SquireListItem, HasDecoration {

    /**
     * Matches any other TripleActionListItem, ignoring its actions and decoration, so any two such
     * rows count as the same item.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is TripleActionListItem
    }

    data class ActionItem(
        val id: String,
        val title: Text,
        val icon: Image,
        val isEnabled: Boolean
    )
}
