/*
 * Builds a single toggle row for the client appointments list. The item holds only whether the
 * list is expanded. The delegate sets the row's title and chevron from that flag and passes every
 * tap to the caller's onClick.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.squireui.list.SquireListItem
import android.view.LayoutInflater
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemShowAllUpcomingBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class ShowAllUpcomingItem(
    val isExpanded: Boolean
) : SquireListItem {
    /**
     * Identity ignores isExpanded, so any two instances count as the same row whatever their flag.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is ShowAllUpcomingItem
}

/**
 * The click listener is set once per view holder, not per bind, so every item later bound there
 * calls the same onClick.
 */
fun showAllUpcomingItemDelegate(
    onClick: () -> Unit,
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ShowAllUpcomingItem, SquireListItem, ItemShowAllUpcomingBinding>(
        { layoutInflater, parent -> ItemShowAllUpcomingBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is ShowAllUpcomingItem },
        block = {
            itemView.setOnClickListener { onClick() }
            bind {
                // The title follows the same isExpanded flag as the chevron below: true shows the
                // collapse text, false the show-all-upcoming text.
                binding.title.setText(context.getString(
                    if (item.isExpanded) R.string.client_appointments_collapse_title else R.string.client_appointments_show_all_upcoming_title
                ))
                // Flip the chevron upside down while the list is expanded
                binding.chevron.animate().rotationX(if (item.isExpanded) 180f else 0f).start()
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
