/*
 * Builds a list adapter delegate that inflates an icon-and-error-label row and, for each
 * IconTextErrorListItem, shows its icon resource and its error text resolved against the view's
 * context.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemIconTextErrorBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun iconTextErrorItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<IconTextErrorListItem, SquireListItem, ComponentItemIconTextErrorBinding>(
        { inflater, parent -> ComponentItemIconTextErrorBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.errorIcon.setImageResource(item.resIcon)
            binding.errorLabel.text = item.errorText.resolve(context)
        }
    }
