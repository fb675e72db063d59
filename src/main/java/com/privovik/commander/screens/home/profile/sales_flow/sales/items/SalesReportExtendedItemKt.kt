/*
 * Builds the adapter delegate that inflates and binds extended sales report rows. The title shows
 * at once, while the value and subtitle replace their shimmer placeholders only when both are
 * present.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.commander.databinding.ItemSalesReportExtendedBinding
import com.privovik.common.Money
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The delegate is typed for the whole list, but it only takes the list entries that are
 * SalesReportExtendedItem.
 */
fun salesReportExtendedItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SalesReportExtendedItem, SquireListItem, ItemSalesReportExtendedBinding>(
        { layoutInflater, viewGroup ->
            ItemSalesReportExtendedBinding.inflate(layoutInflater, viewGroup, false)
        },
    ) {
        bind {
            with(binding) {
                title.text = item.title.resolve(context)
                // Shimmer placeholders stay until both value and subtitle are known
                if (item.value != null && item.subtitle != null) {
                    // Formats the amount with the shared common money format.
                    value.text = item.value?.formatWith(Money.commonMoneyFormat())
                    subtitle.text = item.subtitle?.resolve(context)
                    valueShimmer.hideShimmer()
                    subtitleShimmer.hideShimmer()
                } else {
                    // Passing true also starts the shimmer animation.
                    valueShimmer.showShimmer(true)
                    subtitleShimmer.showShimmer(true)
                }
            }
        }
        // Stops both shimmers when the row leaves the window, so rows that are off screen do not
        // keep animating.
        onViewDetachedFromWindow {
            binding.valueShimmer.hideShimmer()
            binding.subtitleShimmer.hideShimmer()
        }
    }
