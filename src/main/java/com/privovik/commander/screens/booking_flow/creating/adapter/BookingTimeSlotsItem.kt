package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotItem
import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotsState
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

class BookingTimeSlotsItem(
    override val id: String = "time_slots_id",
    override var decoration: Decoration = BottomDivider.default,
    val slotItems: List<TimeSlotItem> = emptyList(),
    val state: TimeSlotsState,
) : SquireUniqueListItem(), HasDecoration
