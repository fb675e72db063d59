/*
 * Builds a list delegate that shows each SelectListItem of a SquireListItem list as an inflated
 * row whose text is its category name and reports row clicks by position.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import com.privovik.commander.databinding.ItemSelectListItemBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun selectListItemDelegate(
    onClick: (Int) -> Unit
): AdapterDelegate<List<SquireListItem>> {
    // The inflate lambda passes false so the adapter, not the inflater, attaches the row.
    return adapterDelegateViewBinding<SelectListItem, SquireListItem, ItemSelectListItemBinding>(
        { inflater, root -> ItemSelectListItemBinding.inflate(inflater, root, false) }
    ) {
        // The position is read at click time, so it follows moves; it can be
        // RecyclerView.NO_POSITION during removal.
        binding.root.setOnClickListener { onClick(absoluteAdapterPosition) }
        bind { binding.root.text = item.category.name }
    }
}
