/*
 * Builds the list delegate that inflates and binds a ClientContactItem row. Text values are
 * resolved against the row's context. The copy click passes both resolved strings to the caller.
 */
package com.privovik.commander.screens.clients.client_flow.details

import androidx.core.view.isVisible
import com.privovik.commander.databinding.ItemClientContactBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientContactItemDelegate(
    onCopyClick: (type: String, contact: String) -> Unit,
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ClientContactItem, SquireListItem, ItemClientContactBinding>(
        { inflater, root -> ItemClientContactBinding.inflate(inflater, root, false) },
    ) {
        // The listener is set once per view holder but reads item when clicked, so it always
        // copies the currently bound row.
        binding.copyBtn.setOnClickListener {
            onCopyClick(
                item.type.resolveAsString(context),
                item.contact.resolveAsString(context),
            )
        }

        bind {
            // first() throws on an empty string, so type must resolve to at least one character.
            // For example, "Phone" shows "P".
            binding.shortcut.text = item.type.resolveAsString(context).first().toString()
            binding.contact.text = item.contact.resolveAsString(context)
            binding.copyBtn.isVisible = item.isCopyEnabled
        }
    }
