/*
 * Builds the list adapter delegates that turn each kind of search-screen row into a view, with one
 * factory function per Search item type and SquireListItem as the shared list type. Each delegate
 * inflates its own view binding and sets up click or long-click handling once, when the view
 * holder is created. Its bind block fills the views every time a row is bound or rebound. Callers
 * pass listeners that receive the tapped item itself, so they decide what a tap does, while the
 * section header delegate takes no listener.
 */
package com.privovik.commander.screens.search.adapter

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import com.privovik.commander.databinding.ItemSearchAppointmentBinding
import com.privovik.commander.databinding.ItemSearchCustomerBinding
import com.privovik.commander.databinding.ItemSearchRecentTextBinding
import com.privovik.commander.databinding.ItemSearchSectionBinding
import com.privovik.commander.databinding.ItemSearchServiceBinding
import com.privovik.commander.databinding.ItemSearchShowAllResultsBinding
import com.privovik.commander.databinding.ItemSearchSimpleSectionBinding
import com.privovik.commander.screens.search.Search
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun searchClientItemDelegate(
    itemClickListener: (SquireListItem) -> Unit,
) = adapterDelegateViewBinding<Search.ClientItem, SquireListItem, ItemSearchCustomerBinding>(
    viewBinding = { inflater, root -> ItemSearchCustomerBinding.inflate(inflater, root, false) },
) {

    // Set once per view holder; item is read when the tap happens, so a recycled holder reports
    // the row it currently shows.
    itemView.setOnClickListener { itemClickListener(item) }

    bind {
        binding.avatar.state = SquireAvatarView.State.Load(item.initials, item.avatarUrl)
        binding.fullName.text = item.fullName
        binding.info.text = item.info
    }
}

fun searchServiceItemDelegate(
    itemClickListener: (SquireListItem) -> Unit,
) = adapterDelegateViewBinding<Search.ServiceItem, SquireListItem, ItemSearchServiceBinding>(
    viewBinding = { inflater, root -> ItemSearchServiceBinding.inflate(inflater, root, false) },
) {

    itemView.setOnClickListener { itemClickListener(item) }

    bind {
        binding.name.text = item.name
        // Parts that resolve to null are dropped before joining with the default comma separator.
        // For example, duration and cost come out joined by a comma, while a missing cost leaves
        // just the duration with no trailing comma.
        binding.info.text = listOfNotNull(
            item.durationFormatted.resolve(context),
            item.costFormatted.resolve(context)
        ).joinToString()
    }
}

fun searchAppointmentItemDelegate(
    itemClickListener: (SquireListItem) -> Unit,
) = adapterDelegateViewBinding<Search.AppointmentItem, SquireListItem, ItemSearchAppointmentBinding>(
    viewBinding = { inflater, root -> ItemSearchAppointmentBinding.inflate(inflater, root, false) },
) {

    itemView.setOnClickListener { itemClickListener(item) }

    bind {
        binding.avatar.state = SquireAvatarView.State.Load(item.clientInitials, item.clientAvatarUrl)
        binding.fullName.text = item.clientFullName
        // Wraps the resolved color in a single-color list so the dot has the same tint in every
        // view state.
        binding.statusDot.backgroundTintList = ColorStateList.valueOf(item.statusDotColor.resolve(context))
        binding.service.text = item.serviceName.resolve(context)
        // False hides the icon with GONE, so it takes no space in the row.
        binding.recurringIcon.isVisible = item.isRecurring
        binding.dateInfo.text = item.dateInfo.resolve(context)
    }
}

fun searchSectionItemDelegate() = adapterDelegateViewBinding<Search.SectionItem, SquireListItem, ItemSearchSectionBinding>(
    viewBinding = { inflater, root -> ItemSearchSectionBinding.inflate(inflater, root, false) },
) {

    bind {
        // A null title sets empty text rather than leaving the previous row's title on a recycled
        // view.
        binding.titleLabel.text = item.title?.resolve(context)
        binding.resultsCountLabel.text = item.resultsCountText.resolve(context)
    }
}

fun searchSimpleSectionItemDelegate(
    itemLongClickListener: (SquireListItem) -> Unit,
) = adapterDelegateViewBinding<Search.SimpleSectionItem, SquireListItem, ItemSearchSimpleSectionBinding>(
    viewBinding = { inflater, root -> ItemSearchSimpleSectionBinding.inflate(inflater, root, false) },
) {

    itemView.setOnLongClickListener {
        itemLongClickListener(item)
        // Returning true consumes the long press so it is not followed by a click.
        return@setOnLongClickListener true
    }

    bind { binding.titleLabel.text = item.title.resolve(context) }
}

fun searchRecentTextItemDelegate(
    itemClickListener: (SquireListItem) -> Unit,
) = adapterDelegateViewBinding<Search.RecentTextItem, SquireListItem, ItemSearchRecentTextBinding>(
    viewBinding = { inflater, root -> ItemSearchRecentTextBinding.inflate(inflater, root, false) },
) {

    itemView.setOnClickListener { itemClickListener(item) }

    bind {
        binding.label.text = item.text.resolve(context)
    }
}

fun searchShowAllResultsItemDelegate(
    itemClickListener: (SquireListItem) -> Unit,
) = adapterDelegateViewBinding<Search.ShowAllResultsItem, SquireListItem, ItemSearchShowAllResultsBinding>(
    viewBinding = { inflater, root -> ItemSearchShowAllResultsBinding.inflate(inflater, root, false) },
) {

    itemView.setOnClickListener { itemClickListener(item) }

    bind {
        binding.label.text = item.label.resolve(context)
    }
}
