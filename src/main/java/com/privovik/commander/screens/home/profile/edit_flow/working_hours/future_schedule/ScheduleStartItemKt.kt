/*
 * Builds the adapter delegate that draws a ScheduleStartItem with the schedule start layout. On
 * every bind it resolves the item's three texts against the view's context. Row clicks are passed
 * to the caller only while the item is enabled.
 */
@file:JvmName("ScheduleStartItemKt")

package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import com.privovik.commander.databinding.ItemProfileScheduleStartBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * onClicked takes no argument, so the caller has to know from its own state which row was tapped.
 */
fun scheduleStartItemDelegate(
    onClicked: () -> Unit
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ScheduleStartItem, SquireListItem, ItemProfileScheduleStartBinding>(
        { inflater, root -> ItemProfileScheduleStartBinding.inflate(inflater, root, false) }
    ) {
        // Clicks are ignored while the item is disabled
        binding.root.setOnClickListener {
            // The listener is attached once when the view holder is created, so it reads the item
            // that is bound at the moment of the click.
            if (item.isEnabled) {
                onClicked()
            }
        }
        bind {
            // The root view's enabled state is set to match the click guard above.
            binding.root.isEnabled = item.isEnabled
            binding.fullDateText.text = item.fullDateText.resolveAsString(context)
            binding.dayView.text = item.dayText.resolveAsString(context)
            binding.monthView.text = item.monthText.resolveAsString(context)
        }
    }
