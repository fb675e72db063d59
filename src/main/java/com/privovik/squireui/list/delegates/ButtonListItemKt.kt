/*
 * Creates an adapter delegate that inflates a button for each ButtonListItem in a SquireListItem
 * list. It sets the button's text, color and shape on each bind and reports clicks as the item's
 * id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemButtonBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun buttonItemDelegate(onClick: (itemId: String) -> Unit): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<ButtonListItem, SquireListItem, ComponentItemButtonBinding>(
        { inflater, container -> ComponentItemButtonBinding.inflate(inflater, container, false) }
    ) {
        // The listener is set once per created holder and reads item only when clicked, so a
        // recycled view reports the id it is bound to at that moment.
        itemView.setOnClickListener {
            onClick.invoke(item.id)
        }

        bind {
            binding.root.text = item.title.resolve(context)
            binding.root.setBackgroundColor(item.buttonColor.resolve(context))
            // The item's shape is resolved against the button's current shape model.
            binding.root.shapeAppearanceModel = item.shape.resolve(context, binding.root.shapeAppearanceModel)
        }
    }
}
