/*
 * Adapter delegate for TextBlockListItem rows: inflates the block-text binding, accepts only that
 * item type, and writes the resolved title on each bind.
 */
@file:JvmName("TextBlockListItemKt")

package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemBlockTextBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun textBlockDelegate(
    onClick: ((String) -> Unit)? = null
) = adapterDelegateViewBinding<TextBlockListItem,
        SquireListItem,
        ComponentItemBlockTextBinding>(
    viewBinding = { layoutInflater, root -> ComponentItemBlockTextBinding.inflate(layoutInflater, root, false) },
    on = { data, _, _ -> data is TextBlockListItem },
)   {

    if(onClick != null) {
        this.itemView.setOnClickListener {
            // Reads item at click time, so a recycled view reports the id of its current row.
            onClick(this.item.id)
        }
    }

    bind {
        binding.root.setText(item.title.resolve(context))
    }
}
