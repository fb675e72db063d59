/*
 * Inflates the blocked-slot layout as a RecyclerView holder for BlockSlot items; bind stores
 * nothing, so every blocked slot shows the same view.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders

import android.view.LayoutInflater
import com.privovik.commander.databinding.ItemCalendar3BlockSlotBinding
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot

class BlockedSlotViewHolder(
    val layoutInflater: LayoutInflater,
) : SimpleViewHolder<BlockSlot>(
    ItemCalendar3BlockSlotBinding.inflate(layoutInflater).root
) {

    override fun bind(item: BlockSlot) {

    }

}
