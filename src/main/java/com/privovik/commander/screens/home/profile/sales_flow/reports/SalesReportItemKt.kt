/*
 * Builds the adapter delegate that inflates an export status row and fills it from a
 * SalesReportItem, so only SalesReportItem entries of a SquireListItem list use this layout.
 */
@file:JvmName("SalesReportItemKt")

package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.commander.databinding.ItemExportStatusBinding
import com.privovik.squireui.label.applyLabel
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun salesReportItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SalesReportItem, SquireListItem, ItemExportStatusBinding>(
        { layoutInflater, root -> ItemExportStatusBinding.inflate(layoutInflater, root, false) }
    ) {
        // Runs on every bind, including recycled views, so each field is overwritten from the
        // current item.
        bind {
            binding.status.applyLabel(item.status)
            // Text values are resolved against the row's context at bind time.
            binding.startedAt.text = item.startedAt.resolveAsString(context)
            binding.email.text = item.email.resolveAsString(context)
        }
    }
