/*
 * Builds a list adapter delegate that shows CashTenderItem entries of a SquireListItem list as
 * tappable amounts. Each view holder inflates its binding once, reads the body text size once and
 * sets one click listener, while bind only replaces the formatted amount text.
 */
@file:JvmName("CashTenderItemKt")

package com.privovik.commander.screens.charges.cash_tender.payment.items

import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCashTenderBinding
import com.privovik.common.Money
import com.privovik.common.superscriptedCurrencyFormat
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun cashTenderItemDelegate(
    onClick: (Money) -> Unit
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<CashTenderItem, SquireListItem, ItemCashTenderBinding>(
    viewBinding = { inflater, root ->
        ItemCashTenderBinding.inflate(inflater, root, false)
    },
    block = {
        val helperTextSize = context.resources.getDimensionPixelSize(R.dimen.text_body_1)
        binding.root.setOnClickListener {
            // The item is read when the tap happens, so a recycled holder reports the value it
            // currently shows, not the first value it was bound to.
            onClick(item.value)
        }

        bind {
            // The pixel size is read once per holder and reused on every bind.
            binding.value.text = item.value.superscriptedCurrencyFormat(
                Money.commonMoneyFormat(),
                helperTextSize
            )
        }
    }
)
