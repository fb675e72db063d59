/*
 * Builds the adapter delegate for PrimaryButtonListItem rows, inflating the button layout and
 * passing the item's id to onClick when the row root is tapped.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squireui.databinding.ComponentItemPrimaryButtonBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun primaryButtonItemDelegate(onClick: (id: String) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<PrimaryButtonListItem, SquireListItem, ComponentItemPrimaryButtonBinding>(
        viewBinding = { inflater: LayoutInflater, root: ViewGroup ->
            ComponentItemPrimaryButtonBinding.inflate(inflater, root, false)
        },
        on = { item, items, _ ->
            item is PrimaryButtonListItem
        }) {
        // Set once per view holder; item resolves to the entry bound when the click happens.
        binding.root.setOnClickListener {
            onClick(item.id)
        }

        // Runs for each bound item: resolves the title Text with the view's context and sets the
        // inner button's enabled state.
        bind {
            binding.root.button.text = item.title.resolve(context)
            binding.root.button.isEnabled = item.isEnabled
        }
    }
