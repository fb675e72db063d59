/*
 * Supplies a shimmering placeholder row for a list of SquireListItem and the adapter delegate that
 * renders it. The delegate inflates the row's view binding and ties the shimmer to the row's
 * window attachment.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.commander.databinding.ItemWeekDayLoadingBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class WeekDayLoadingListItem(override var decoration: Decoration) : SquireListItem, HasDecoration {

    /**
     * Any other WeekDayLoadingListItem matches, whatever its decoration, so placeholders compare
     * by type alone.
     */
    override fun isItemTheSame(other: SquireListItem) = other is WeekDayLoadingListItem
}

fun weekDayLoadingDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<WeekDayLoadingListItem, SquireListItem, ItemWeekDayLoadingBinding>(
        viewBinding = { inflater, root ->
            ItemWeekDayLoadingBinding.inflate(inflater, root, false)
        }
    ) {
        // The shimmer starts on attach and stops on detach, so it runs only while the row is in
        // the window.
        onViewAttachedToWindow {
            binding.root.showShimmer(true)
        }
        onViewDetachedFromWindow {
            binding.root.hideShimmer()
        }
    }
