/*
 * Defines a list row carrying time slots and a loading state, plus the adapter delegate that draws
 * it as a three-column grid backed by a nested adapter. The delegate builds the inner list once
 * per view holder. Each bind then feeds the row's slots into that same adapter and switches the
 * shimmer by the row's state.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotItem
import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotsState
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCreateAppointmentTimeSlotsBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The id defaults to a constant, so every row built with defaults shares it.
 */
class BookingTimeSlotsItem(
    override val id: String = "time_slots_id",
    override var decoration: Decoration = BottomDivider.default,
    val slotItems: List<TimeSlotItem> = emptyList(),
    val state: TimeSlotsState,
) : SquireUniqueListItem(), HasDecoration

fun bookingTimeSlotsItemDelegate(onItemClickListener: (TimeSlotItem) -> Unit)
        : AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<BookingTimeSlotsItem, SquireListItem, ItemCreateAppointmentTimeSlotsBinding>(
        { inflater, root -> ItemCreateAppointmentTimeSlotsBinding.inflate(inflater, root, false) }
    ) {
        val title = ContextCompat.getColor(context, R.color.primaryLabel)

        // This setup runs once per created view holder, not on each bind, so the spacing
        // decoration is added only once.
        with(binding.timeSlotsList) {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                GridSpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.grid_0_5))
            )

            adapter = AppointmentTimeAdapter { onItemClickListener(it) }
        }

        bind {
            binding.titleView.setTextColor(title)
            // The cast holds because the adapter was set when the holder was created.
            val timeSlotAdapter = binding.timeSlotsList.adapter as AppointmentTimeAdapter
            timeSlotAdapter.submitList(item.slotItems)

            // Slots are submitted even while loading; only the shimmer changes.
            if (item.state.isLoading) {
                binding.shimmer.showShimmer(true)
            } else {
                binding.shimmer.hideShimmer()
            }
        }
    }
