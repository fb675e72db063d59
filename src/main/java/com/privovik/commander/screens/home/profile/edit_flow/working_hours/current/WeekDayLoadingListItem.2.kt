package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.databinding.ItemWeekDayLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Delegate binds only WeekDayLoadingListItem entries of the list.
 */
fun weekDayLoadingDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<WeekDayLoadingListItem, SquireListItem, ItemWeekDayLoadingBinding>(
        viewBinding = { inflater, root ->
            ItemWeekDayLoadingBinding.inflate(inflater, root, false)
        }
    ) {
        // Shimmer runs only while the row is attached, so recycled or off-screen placeholder rows
        // don't keep animating.
        onViewAttachedToWindow {
            binding.root.showShimmer(true)
        }
        onViewDetachedFromWindow {
            binding.root.hideShimmer()
        }
    }
