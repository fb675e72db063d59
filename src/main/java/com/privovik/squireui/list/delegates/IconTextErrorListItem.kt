/*
 * Describes a list row that shows an icon resource and an error text, with a mutable decoration.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class IconTextErrorListItem(
    override var decoration: Decoration,
    val resIcon: Int,
    val errorText: Text,
) : SquireListItem, HasDecoration {

    override fun isItemTheSame(other: SquireListItem): Boolean {
        // Any two instances count as the same item whatever their icon or text, so the type alone
        // decides identity.
        return other is IconTextErrorListItem
    }
}
