/*
 * Builds an adapter delegate that binds a TwoWrappedTextsListItem, resolving its first text into
 * the left view and its second text into the right view.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemTwoWrappedTextsBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun twoWrappedTextsItemDelegate(): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<TwoWrappedTextsListItem, SquireListItem, ComponentItemTwoWrappedTextsBinding>(
    { inflater, parent -> ComponentItemTwoWrappedTextsBinding.inflate(inflater, parent, false) }
) {
    bind {
        // Both views are set on every bind, so a recycled row never keeps the previous item's
        // texts.
        binding.leftTextView.text = item.first.resolve(context)
        binding.rightTextView.text = item.second.resolve(context)
    }
}
