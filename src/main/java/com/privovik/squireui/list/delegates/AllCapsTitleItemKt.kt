/*
 * Builds the adapter delegate that shows AllCapsTitleItem entries in a list of SquireListItem. It
 * claims only items of that type and inflates ItemAllCapsTitleBinding without attaching it to the
 * parent.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import com.privovik.squireui.databinding.ItemAllCapsTitleBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

public fun allCapsTitleItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<AllCapsTitleItem, SquireListItem, ItemAllCapsTitleBinding>(
        viewBinding = { inflater, root ->
            ItemAllCapsTitleBinding.inflate(inflater, root, false)
        },
        on = { item, _, _ ->
            item is AllCapsTitleItem
        },
        block = {
            bind {
                // The binding's root is itself the text view, and the title resolves against the
                // item view's context on each bind.
                binding.root.text = item.title.resolve(context)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
