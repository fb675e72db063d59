/*
 * Models a loading placeholder row that carries only a mutable decoration.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class LoadingListItem(
    override var decoration: Decoration
) : SquireListItem, HasDecoration {
    /**
     * Every LoadingListItem matches any other, whatever its decoration.
     */
    override fun isItemTheSame(other: SquireListItem) = other is LoadingListItem
}
