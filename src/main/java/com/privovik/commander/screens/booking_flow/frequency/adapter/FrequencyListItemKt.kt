/*
 * Builds the adapter delegate that renders frequency entries: it claims only FrequencyListItem
 * objects from a mixed SquireListItem list, inflates the item layout through view binding without
 * attaching it to the parent, and on each bind shows the entry's title.
 */
@file:JvmName("FrequencyListItemKt")

package com.privovik.commander.screens.booking_flow.frequency.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.commander.databinding.ItemFrequencyBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun frequencyDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<FrequencyListItem, SquireListItem, ItemFrequencyBinding>(
        { inflater: LayoutInflater, root: ViewGroup ->
            ItemFrequencyBinding.inflate(inflater, root, false)
        },
        { item, _, _ -> item is FrequencyListItem },
        { root -> LayoutInflater.from(root.context) },
    ) {
        bind {
            // The title is resolved with the view's context because its color comes from a theme
            // attribute and its words from a string resource.
            binding.root.setText(item.title.resolve(context))
        }
    }
