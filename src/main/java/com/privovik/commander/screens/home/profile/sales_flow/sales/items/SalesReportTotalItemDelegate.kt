/*
 * Builds the list adapter delegate for SalesReportTotalItem rows: it inflates a view-bound layout,
 * shows the resolved title, and shows either the formatted total or a shimmer placeholder.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.commander.R
import com.privovik.commander.databinding.ItemSalesReportTotalBinding
import com.privovik.common.Money
import com.privovik.common.superscriptedCurrencyFormat
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun salesReportTotalItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SalesReportTotalItem, SquireListItem, ItemSalesReportTotalBinding>(
        { inflater, root -> ItemSalesReportTotalBinding.inflate(inflater, root, false) }
    ) {
        // Looked up once per view holder, not on every bind, and used as the pixel size of the
        // superscripted currency symbol.
        val currencySymbolSize = context.resources.getDimensionPixelSize(R.dimen.text_body_1)

        // Shows a shimmer placeholder until the total is available
        fun ItemSalesReportTotalBinding.bindValues(value: Money?) {
            title.text = item.title.resolve(context)
            if (value == null) {
                shimmer.showShimmer(true)
            } else {
                this.value.text = value?.superscriptedCurrencyFormat(Money.commonMoneyFormat(), currencySymbolSize)
                shimmer.hideShimmer()
            }
        }

        bind {
            binding.bindValues(value = item.value)
        }
        // Stops the shimmer when the row leaves the window; the next bind starts it again if the
        // value is still null.
        onViewDetachedFromWindow {
            binding.shimmer.hideShimmer()
        }
    }
