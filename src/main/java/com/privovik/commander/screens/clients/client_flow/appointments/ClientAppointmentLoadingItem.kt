/*
 * Provides the placeholder row shown while client appointments load, together with the delegate
 * that shows a shimmer effect on it.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.commander.databinding.ItemClientAppointmentLoadingBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class ClientAppointmentLoadingItem(
    override var decorations: List<Decoration>
) : SquireListItem, HasDecorations {

    /**
     * Any two loading items count as the same item, so swapping one placeholder for another is
     * treated as an update, not a removal and insertion.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean =
        other is ClientAppointmentLoadingItem

}

fun clientAppointmentLoadingItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<ClientAppointmentLoadingItem, SquireListItem, ItemClientAppointmentLoadingBinding>(
        viewBinding = { inflater, parent -> ItemClientAppointmentLoadingBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is ClientAppointmentLoadingItem },
    ) {
        // The shimmer starts on each bind and is stopped when the row is recycled, so a reused
        // view does not keep animating.
        bind { binding.root.showShimmer(true) }
        onViewRecycled { binding.root.hideShimmer() }
    }
}
