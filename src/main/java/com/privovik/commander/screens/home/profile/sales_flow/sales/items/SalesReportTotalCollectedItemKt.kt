/*
 * Builds the delegate for the total-collected row, which shows the amount with superscripted
 * currency and a shimmer while the amount is still null.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.commander.R
import com.privovik.commander.databinding.ItemSalesReportTotalCollectedBinding
import com.privovik.common.Money
import com.privovik.common.superscriptedCurrencyFormat
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun salesReportTotalCollectedItemDelegate(onItemClicked: () -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SalesReportTotalCollectedItem, SquireListItem, ItemSalesReportTotalCollectedBinding>(
        { inflater, root -> ItemSalesReportTotalCollectedBinding.inflate(inflater, root, false) }
    ) {
        // Read once when the view holder is created, not on every bind, then passed to the
        // formatter as the superscript size.
        val superscriptSize = context.resources.getDimensionPixelSize(R.dimen.text_body_1)

        bind {
            with(binding) {
                if (item.value == null) {
                    shimmer.showShimmer(true)
                } else {
                    value.text = item.value?.superscriptedCurrencyFormat(Money.commonMoneyFormat(), superscriptSize)
                    // The click listener is attached only on the non-null branch, so a row on its
                    // first bind with no amount has no click handler.
                    root.setOnClickListener { onItemClicked() }
                    shimmer.hideShimmer()
                }
            }
        }
        // Hides the shimmer when the row detaches, the same as the sales report row.
        onViewDetachedFromWindow {
            binding.shimmer.hideShimmer()
        }
    }
