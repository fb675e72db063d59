/*
 * Adapter delegate that draws PaymentCardListItem rows and passes the tapped row's id to
 * onChecked. A tap does not change the row itself; its look changes only when a rebound item
 * carries a different isChecked.
 */
package com.privovik.commander.screens.charges.card_entry.adapter

import com.privovik.commander.R
import com.privovik.commander.databinding.ItemPaymentCardBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun paymentCardDelegate(onChecked: (paymentCardId: String) -> Unit): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<PaymentCardListItem, SquireListItem, ItemPaymentCardBinding>(
        viewBinding = { layoutInflater, root ->
            ItemPaymentCardBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is PaymentCardListItem }
    ) {
        // Both colours are resolved once per view holder, not on every bind.
        val unselectedColor = context.getColor(R.color.primaryLabel)
        val selectedColor = context.getColor(R.color.systemGray6)
        // The listener is set once, but it reads item at click time, so it reports whichever card
        // is bound then.
        binding.root.setOnClickListener {
            onChecked(item.id)
        }
        bind {
            binding.cardIcon.setImageDrawable(item.icon.resolve(context))
            binding.cardNumber.text = item.number.resolve(context)
            binding.cardBrand.text = item.brand.resolve(context)
            binding.root.isChecked = item.isChecked
            // Both branches set both colours, so a recycled view never keeps the previous row's
            // colour. For example, a checked row rebound as unchecked goes back to primaryLabel.
            if (item.isChecked) {
                binding.cardNumber.setTextColor(selectedColor)
                binding.cardBrand.setTextColor(selectedColor)
            } else {
                binding.cardNumber.setTextColor(unselectedColor)
                binding.cardBrand.setTextColor(unselectedColor)
            }
        }
    }
}
