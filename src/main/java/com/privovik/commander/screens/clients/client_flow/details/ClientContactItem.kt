/*
 * List item for one client contact row, holding a label, the contact value and whether the copy
 * button shows.
 */
package com.privovik.commander.screens.clients.client_flow.details

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class ClientContactItem(
    val type: Text,
    val contact: Text,
    val isCopyEnabled: Boolean,
    override var decoration: Decoration = None,
) : SquireListItem, HasDecoration {

    /**
     * Identity rests on contact alone, so rows with equal contact text but different types count
     * as the same item.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean =
        other is ClientContactItem && other.contact == contact
}
