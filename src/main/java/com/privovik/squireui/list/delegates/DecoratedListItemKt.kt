/*
 * Builds an adapter delegate that shows DecoratedListItem entries in the decorated row layout,
 * inflated from the parent's context and not attached to the parent at inflation.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import com.privovik.squireui.databinding.ComponentItemDecoratedBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun decoratedItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    // The empty block binds no item data, so every DecoratedListItem row looks the same and its
    // decorations never reach the view here.
    return adapterDelegateViewBinding<DecoratedListItem, SquireListItem, ComponentItemDecoratedBinding>(
        viewBinding = { inflater, root -> ComponentItemDecoratedBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is DecoratedListItem },
        layoutInflater = { parent ->
            LayoutInflater.from(parent.context)
        },
        block = { }
    )
}
