/*
 * Builds an adapter delegate that shows a TripleActionListItem as up to three action views, each
 * with its resolved title, an icon above it, and a click that reports the action id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemTripleActionBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun tripleActionListItemDelegate(onActionClicked: (String) -> Unit): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<TripleActionListItem, SquireListItem, ComponentItemTripleActionBinding>(
    { inflater, root -> ComponentItemTripleActionBinding.inflate(inflater, root, false) }
) {
    bind {
        // The zip pairs views with actions by position and stops at the shorter list, so a fourth
        // action is dropped, and with only two actions the third view keeps whatever it was last
        // bound to.
        listOf(binding.action1, binding.action2, binding.action3).zip(item.actionsItems.toList()).map { (view, actionItem) ->
            view.text = actionItem.title.resolve(context)
            view.setCompoundDrawablesWithIntrinsicBounds(null, actionItem.icon.resolve(context), null, null)
            if (actionItem.isEnabled) {
                view.setOnClickListener { onActionClicked(actionItem.id) }
            } else {
                // Recycled views must not keep a listener from a previously bound enabled action
                view.setOnClickListener(null)
            }
        }
    }
}
