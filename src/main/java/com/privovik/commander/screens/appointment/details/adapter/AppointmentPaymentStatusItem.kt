/*
 * Builds the list adapter delegate for payment status rows. It fills the amount and refund views
 * from an AppointmentPaymentStatusListItem on each bind and passes refund taps to the caller's
 * callback.
 */
package com.privovik.commander.screens.appointment.details.adapter

import androidx.core.view.isVisible
import com.privovik.commander.databinding.ItemAppointmentPaymentStatusBinding
import com.privovik.commander.screens.appointment.details.data.applyLabel
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun appointmentPaymentStatusListItem(onRefundClicked: () -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<AppointmentPaymentStatusListItem, SquireListItem, ItemAppointmentPaymentStatusBinding>(
        viewBinding = { inflater, root -> ItemAppointmentPaymentStatusBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is AppointmentPaymentStatusListItem },
    ) {
        // The listener is set once when the view holder is created, not on each bind, so the
        // callback never gets the bound item.
        binding.refundButton.setOnClickListener {
            onRefundClicked()
        }

        bind {
            binding.labelView.applyLabel(item.label)
            binding.servicesView.text = item.servicesAmount.resolve(context)
            binding.productsView.text = item.productsAmount.resolve(context)
            binding.discountsView.text = item.discountsAmount.resolve(context)
            binding.amountView.text = item.totalAmount.resolve(context)
            // A refund text is written only when it is present. When it is null, a recycled view
            // can keep its old text, but the lines below hide that view.
            item.refundAmount?.let { binding.refundedView.text = it.resolve(context) }
            item.refundAmountRemainder?.let { binding.remainderView.text = it.resolve(context) }

            binding.refundedTitleView.isVisible = item.refundAmount != null
            binding.refundedView.isVisible = item.refundAmount != null
            binding.remainderView.isVisible = item.refundAmountRemainder != null
            binding.refundButton.isVisible = item.isRefundButtonVisible

            // The spinner follows the item's processing flag on every bind.
            binding.progressView.isLoading = item.isRefundProcessing
        }
    }
