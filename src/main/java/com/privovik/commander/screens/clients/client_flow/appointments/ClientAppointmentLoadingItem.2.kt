package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.commander.databinding.ItemClientAppointmentLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientAppointmentLoadingItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<ClientAppointmentLoadingItem, SquireListItem, ItemClientAppointmentLoadingBinding>(
        viewBinding = { inflater, parent -> ItemClientAppointmentLoadingBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is ClientAppointmentLoadingItem },
    ) {
        // Shimmer starts on every bind, since a recycled holder can be rebound to another loading
        // row.
        bind { binding.root.showShimmer(true) }
        // Stopping here keeps a recycled view from animating.
        onViewRecycled { binding.root.hideShimmer() }
    }
}
