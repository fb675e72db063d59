/*
 * Builds an adapter delegate that shows a SecondaryButtonIndicatorListItem as a button with a
 * loading indicator, and reports clicks by the item's id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonIndicatorBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun secondaryButtonIndicatorDelegate(
    onClick: (id: String) -> Unit,
) = adapterDelegateViewBinding<SecondaryButtonIndicatorListItem, SquireListItem, ComponentItemSecondaryButtonIndicatorBinding>(
    { layoutInflater, root ->
        ComponentItemSecondaryButtonIndicatorBinding.inflate(layoutInflater, root, false)
    }
) {
    // The listener is attached once, when the view holder is created, and reads item on each
    // click, so a recycled holder reports the id of the row bound at that moment.
    binding.button.setOnClickListener { onClick(item.id) }
    bind {
        binding.button.button.setText(item.title.resolve(context))
        // Text is set on the nested button child, while the enabled flag is set on the outer
        // button view.
        binding.button.isEnabled = item.isEnabled
        binding.processing.isLoading = item.isProcessing
    }
}
