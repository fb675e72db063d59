/*
 * Builds the list delegate for a sales report row that shows a resolved title and an amount. A
 * null amount means the data is still loading, so the row shows a shimmer placeholder; once an
 * amount arrives, the shimmer is hidden.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.commander.databinding.ItemSalesReportBinding
import com.privovik.common.Money
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun salesReportItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SalesReportItem, SquireListItem, ItemSalesReportBinding>(
        { inflater, root -> ItemSalesReportBinding.inflate(inflater, root, false) }
    ) {
        bind {
            with(binding) {
                title.text = item.title.resolve(context)
                if (item.value == null) {
                    shimmer.showShimmer(true)
                } else {
                    // The amount is formatted with the common money format; when isNegative is
                    // set, "- " is put in front of the formatted text.
                    val formatted = item.value
                        ?.formatWith(Money.commonMoneyFormat())
                        .let { if (item.isNegative) "- $it" else it }

                    value.text = formatted
                    shimmer.hideShimmer()
                }
            }
        }
        // Stops the shimmer when the row leaves the window, so an off-screen view does not keep
        // animating.
        onViewDetachedFromWindow {
            binding.shimmer.hideShimmer()
        }
    }
