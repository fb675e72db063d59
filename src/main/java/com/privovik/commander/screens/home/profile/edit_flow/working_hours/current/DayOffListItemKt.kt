/*
 * Builds the list adapter delegate that inflates a day-off row and shows the item's resolved date
 * as the row's only text.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.databinding.ItemProfileDayOffBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun dayOffDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<DayOffListItem, SquireListItem, ItemProfileDayOffBinding>(
        { layoutInflater, root -> ItemProfileDayOffBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The binding's root view takes the text directly, and nothing else in the row is
            // bound.
            binding.root.text = item.date.resolve(context)
        }
    }
}
