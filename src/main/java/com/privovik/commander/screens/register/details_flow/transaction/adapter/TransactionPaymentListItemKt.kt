/*
 * Builds the list delegate that inflates payment rows and fills in the icon, name and amount from
 * a TransactionPaymentListItem.
 */
package com.privovik.commander.screens.register.details_flow.transaction.adapter

import com.privovik.commander.databinding.ItemTransactionPaymentBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun transactionPaymentDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<
        TransactionPaymentListItem,
        SquireListItem,
        ItemTransactionPaymentBinding
        >(
        { inflater, root -> ItemTransactionPaymentBinding.inflate(inflater, root, false) }
    ) {
        // All three views are overwritten on every bind, so a recycled row carries nothing over.
        bind {
            with(binding) {
                // Image and Text values are resolved against the item view's context each time the
                // row binds.
                paymentIcon.setImageDrawable(item.icon.resolve(context))
                paymentName.text = item.name.resolve(context)
                paymentAmount.text = item.amount.resolve(context)
            }
        }
    }
