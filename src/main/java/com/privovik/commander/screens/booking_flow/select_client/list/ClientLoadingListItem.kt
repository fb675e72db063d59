/*
 * Supplies a list adapter delegate for the client list's loading placeholder row, which shimmers
 * while shown and stops when recycled.
 */
package com.privovik.commander.screens.booking_flow.select_client.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.commander.databinding.ItemBookingLoadingClientBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientsLoadingListItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    // Handles only BookingClientLoadingListItem entries; inflating with attachToRoot false leaves
    // attaching the row to the list.
    return adapterDelegateViewBinding<BookingClientLoadingListItem, SquireListItem, ItemBookingLoadingClientBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemBookingLoadingClientBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The row shows no item data, so binding only starts the shimmer.
            binding.root.showShimmer(true)
        }

        onViewRecycled {
            // Stops the shimmer so a reused view does not keep animating.
            binding.root.stopShimmer()
        }
    }
}
