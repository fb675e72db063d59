/*
 * Builds a list adapter delegate that shows a DaysHeaderListItem as a title and an add button. The
 * click listener is set once per view holder and reads whichever item is bound at click time.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import androidx.core.view.isVisible
import com.privovik.commander.databinding.ItemDaysHeaderBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun daysHeaderDelegate(
    onAddClick: (String) -> Unit
) = adapterDelegateViewBinding<DaysHeaderListItem, SquireListItem, ItemDaysHeaderBinding>(
    viewBinding = { inflater, root -> ItemDaysHeaderBinding.inflate(inflater, root, false) },
    block = {
        binding.actionButton.setOnClickListener { onAddClick(item.id) }
        bind {
            // Hiding the button for disabled items means onAddClick can only fire for enabled
            // headers.
            binding.actionButton.isVisible = item.isEnabled
            binding.title.text = item.title.resolve(context)
        }
    }
)
