@file:JvmName("BlockTimeCalendarListItemKt")

package com.privovik.commander.screens.booking_flow.block.main.adapter

import com.privovik.commander.databinding.ItemBlockTimeCalendarBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.LocalDate

fun blockTimeCalendarDelegate(
    onCalendarModeChanged: () -> Unit,
    onDayClicked: (date: LocalDate) -> Unit
) : AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<BlockTimeCalendarListItem, SquireListItem, ItemBlockTimeCalendarBinding>(
        viewBinding = { inflater, root -> ItemBlockTimeCalendarBinding.inflate(inflater, root, false) },
        block = {
            binding.root.onCalendarModeChanged = onCalendarModeChanged

            binding.root.setBinderData { date, _ ->
                onDayClicked(date)
            }

            bind {
                binding.root.updateState(item.selectedDate, item.mode)
            }
        }
    )
}
