/*
 * Builds the adapter delegate for PrimaryButtonIndicatorListItem rows, showing a primary button
 * with a progress indicator and passing the bound item's id to onClick on tap.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squireui.databinding.ComponentPrimaryButtonIndicatorBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun primaryButtonIndicatorItemDelegate(onClick: (id: String) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<PrimaryButtonIndicatorListItem, SquireListItem, ComponentPrimaryButtonIndicatorBinding>(
        viewBinding = { inflater: LayoutInflater, root: ViewGroup ->
            ComponentPrimaryButtonIndicatorBinding.inflate(inflater, root, false)
        },
        on = { item, items, _ ->
            item is PrimaryButtonIndicatorListItem
        }) {

        // Set once per view holder, but item is read at click time, so the id belongs to whichever
        // item is bound then.
        binding.button.setOnClickListener {
            onClick(item.id)
        }

        // Runs on every bind, refreshing title, enabled state and loading state from the current
        // item.
        bind {
            binding.button.button.text = item.title.resolve(context)
            binding.button.isEnabled = item.isEnabled
            binding.progressView.isLoading = item.isProcessing
        }
    }
