/*
 * Builds the adapter delegate for ListInputListItem rows, using a view-binding layout whose root
 * is used as a SquireInput of nested items. A row click reports the item id to onClicked. On each
 * bind, the item's delegates are installed, then enabled state, error, hint, title, optional
 * background and the nested value are pushed onto the input.
 */
@file:JvmName("ListInputListItemKt")

package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputListBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun listInputListItemDelegate(onClicked: (String) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ListInputListItem, SquireListItem, ComponentItemInputListBinding>(
        viewBinding = { inflater, root -> ComponentItemInputListBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is ListInputListItem },
        block = {
            binding.root.setOnClickListener { onClicked(item.id) }
            bind { payload ->
                val change = payload.getOrNull(0) as ItemChange?
                binding.root.addDelegates(item.delegates)
                // The item's delegates are added above, before setInputValue below hands the
                // nested items to the input.
                val input = binding.root as SquireInput<List<SquireListItem>>
                // Focus is only requested on a full bind, not on partial payload updates.
                if (payload.isEmpty() && item.isFocused) input.post { input.requestInputFocus() }
                input.isEnabled = item.isEnabled
                input.setError(item.error?.resolveAsString(input.context))
                input.setHint(item.hint.resolveAsString(input.context))
                input.title = item.title.resolveAsString(input.context)
                // A null background sets nothing, so a reused view keeps the background it already
                // had.
                item.background?.let { bg -> input.inputBackground = bg.resolve(input.context) }
                input.setInputValue(item.value)
            }

            onViewRecycled { }
        },
    )
