package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Clicks report only the item's id, not its value. The icon is set again on every bind, and null
 * is passed when the item has no icon.
 */
fun stringLabelInputListItemDelegate(
    onClicked: (inputId: String) -> Unit
): AdapterDelegate<List<SquireListItem>> = inputAdapterDelegate<StringLabelInputListItem, ComponentItemInputStringLabelBinding>(
    viewBinding = { inflater, root ->
        ComponentItemInputStringLabelBinding.inflate(
            inflater,
            root,
            false
        )
    },
    input = { binding -> binding.root as SquireInput<String> },
    onInit = { binding.root.setOnClickListener { onClicked(item.id) } },
    onBind = { binding.root.setIcon(item.icon?.resolve(context)) }
)
