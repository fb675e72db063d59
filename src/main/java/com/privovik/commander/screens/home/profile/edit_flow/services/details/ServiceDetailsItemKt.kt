/*
 * Builds the list adapter delegate for detail rows. It inflates the row binding without attaching
 * it to the parent, and it handles only ServiceDetailsItem entries. On bind, it resolves the title
 * and value texts using the row's context and writes them into the two text views.
 */
@file:JvmName("ServiceDetailsItemKt")

package com.privovik.commander.screens.home.profile.edit_flow.services.details

import android.view.LayoutInflater
import com.privovik.commander.databinding.ItemServiceDetailsBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun serviceDetailsItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    // The second lambda picks which list entries this delegate draws. Any other SquireListItem is
    // left to other delegates.
    return adapterDelegateViewBinding<ServiceDetailsItem, SquireListItem, ItemServiceDetailsBinding>(
        { layoutInflater, parent ->
            ItemServiceDetailsBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        },
        { item, _, _ -> item is ServiceDetailsItem },
        block = {
            bind {
                // Text is resolved again on every bind, so recycled views always show the current
                // item.
                binding.title.text = item.title.resolveAsString(context)
                binding.value.text = item.value.resolveAsString(context)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
