/*
 * Builds an adapter delegate that renders a SecondaryButtonListItem and passes the item's id to
 * onClick.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun secondaryButtonItemDelegate(
    onClick: (id: String) -> Unit,
) = adapterDelegateViewBinding<SecondaryButtonListItem, SquireListItem, ComponentItemSecondaryButtonBinding>(
    { layoutInflater, root ->
        ComponentItemSecondaryButtonBinding.inflate(layoutInflater, root, false)
    }
) {
    // The click listener sits on the root view and reads item at click time, so a recycled holder
    // reports the id of the row it currently shows.
    binding.root.setOnClickListener { onClick(item.id) }
    bind {
        binding.root.button.setText(item.title.resolve(context))
        binding.root.isEnabled = item.isEnabled
    }
}
