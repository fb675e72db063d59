/*
 * Builds the list adapter delegate that inflates the hide-slot row, resolves its text on each bind
 * and reports the row's hide type through onClick when the row is tapped.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.databinding.ItemCalendarHideSlotBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import timber.log.Timber

internal fun hideSlotsItemDelegate(
    onClick: (HideType) -> Unit,
) = adapterDelegateViewBinding<HideSlotsItem, SquireListItem, ItemCalendarHideSlotBinding>(
    viewBinding = { inflater, root -> ItemCalendarHideSlotBinding.inflate(inflater, root, false) },
    block = {
        itemView.setOnClickListener {
            Timber.d("Item Hide clicked")
        }
        itemView.clipToOutline = true
        bind {
            binding.itemText.text = item.text.resolve(context)
            // binding.root is the same view as itemView, so each bind replaces the logging
            // listener set above.
            binding.root.setOnClickListener {
                onClick.invoke(item.type)
            }
        }
    }
)
