/*
 * Builds three adapter delegates that render service-selection rows, a shimmer placeholder and a
 * "no thanks" row in a list of SquireListItem. Each delegate inflates its own view binding and is
 * matched by item type. Click callbacks go back to the caller, and service rows also accept
 * partial updates.
 */
package com.privovik.commander.screens.booking_flow.services.adapter

import com.privovik.commander.databinding.ItemNoThanksBinding
import com.privovik.commander.databinding.ItemSelectServiceBinding
import com.privovik.commander.databinding.ItemServiceShimmerBinding
import com.privovik.commander.screens.booking_flow.services.data.ServicePoint
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun selectServiceListItemDelegate(
    onInfoClickListener: (ServicePoint) -> Unit,
    onItemClickListener: (String) -> Unit
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<SelectServiceItem, SquireListItem, ItemSelectServiceBinding>(
    { layoutInflater, root ->
        ItemSelectServiceBinding.inflate(layoutInflater, root, false)
    }
) {
    // Listeners are set once per view holder but read item when clicked, so they always see the
    // currently bound service; the callback's argument is combined with it into a ServicePoint.
    binding.root.onInfoClickListener = {
        onInfoClickListener.invoke(ServicePoint(item, it))
    }
    binding.root.setOnClickListener {
        onItemClickListener.invoke(item.id)
    }
    // An empty payload means a full rebind of every field.
    bind { payload ->
        if (payload.isEmpty()) {
            binding.root.bind(
                item.name,
                item.description,
                item.cost,
                item.duration.resolveAsString(context),
                item.isChecked
            )
        } else {
            // Partial update: only the checked state is refreshed
            val change = payload[0] as ItemChange
            // This expects the first payload to be an ItemChange whose newItem is a
            // SelectServiceItem; any other payload type throws a ClassCastException.
            val payloadItem = change.newItem as SelectServiceItem
            binding.root.setChecked(payloadItem.isChecked)
        }
    }
}

fun selectServiceShimmerListItem(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SelectServiceLoadingItem, SquireListItem, ItemServiceShimmerBinding>(
        { layoutInflater, root ->
            ItemServiceShimmerBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.shimmer.startShimmer()
        }
        // Stops the animation started in bind so a recycled view doesn't keep animating while
        // off-screen.
        onViewRecycled {
            binding.shimmer.stopShimmer()
        }
    }

fun selectServiceNoThanksListItem(onItemClickListener: () -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SelectServiceNoThanksItem, SquireListItem, ItemNoThanksBinding>(
        { layoutInflater, root ->
            ItemNoThanksBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // The callback takes no item data because this row has nothing to identify.
        itemView.setOnClickListener {
            onItemClickListener.invoke()
        }
    }
