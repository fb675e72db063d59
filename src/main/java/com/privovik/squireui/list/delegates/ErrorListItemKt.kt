/*
 * Builds an adapter delegate that renders ErrorListItem rows, resolving their Text values against
 * the view context. The retry click listener is set once per view holder and reads item.id only
 * when clicked, so it reports the item bound at that moment, while the bind block refreshes texts
 * and visibility on every bind.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.privovik.squireui.databinding.ComponentItemErrorBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * With the default no-op handler, retry clicks do nothing.
 */
fun errorItemDelegate(onRetry: (id: String) -> Unit = {}): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<ErrorListItem, SquireListItem, ComponentItemErrorBinding>(
        viewBinding = { inflater, root -> ComponentItemErrorBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is ErrorListItem },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
        block = {
            binding.errorRetry.setOnClickListener { onRetry(item.id) }
            bind {
                // A null title hides the title view; its text is still set, to null.
                binding.errorTitle.isVisible = item.title != null
                binding.errorTitle.text = item.title?.resolve(context)
                binding.errorMessage.text = item.message.resolve(context)
                binding.errorRetry.isVisible = item.isRetryAvailable
            }
        }
    )
}
