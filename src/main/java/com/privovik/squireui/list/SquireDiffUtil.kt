/*
 * Lets DiffUtil compare list items by asking the items themselves about identity and content, and
 * passes both versions to the adapter as an ItemChange payload.
 */
package com.privovik.squireui.list

import androidx.recyclerview.widget.DiffUtil

class SquireDiffUtil : DiffUtil.ItemCallback<SquireListItem>() {

    override fun areItemsTheSame(oldItem: SquireListItem, newItem: SquireListItem): Boolean =
        oldItem.isItemTheSame(newItem)

    override fun areContentsTheSame(oldItem: SquireListItem, newItem: SquireListItem): Boolean =
        oldItem.isContentTheSame(newItem)

    override fun getChangePayload(oldItem: SquireListItem, newItem: SquireListItem): Any? {
        return ItemChange(oldItem, newItem)
    }
}
