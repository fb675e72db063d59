/*
 * Builds the list delegate for DeliveryMethodsItem rows. It inflates the view binding and wires
 * three click listeners once per view holder. On each bind it shows only the available methods,
 * marks the chosen ones selected and sets the dividers. A click never changes the item itself: it
 * hands the item id and a new set with that method toggled to the callback, so the row changes
 * only when another item is bound.
 */
@file:JvmName("DeliveryMethodsItemKt")

package com.privovik.commander.screens.notifications

import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.privovik.commander.databinding.ItemDeliveryMethodsBinding
import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun deliveryMethodsItemDelegate(
    onDeliveryMethodClick: (
        id: String,
        currentMethods: Set<DeliveryMethod>,
    ) -> Unit,
): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<DeliveryMethodsItem, SquireListItem, ItemDeliveryMethodsBinding>(
        { inflater, root -> ItemDeliveryMethodsBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is DeliveryMethodsItem },
        block = {
            binding.root.clipToOutline = true

            binding.emailView.setOnClickListener {
                // item is read at click time, so the toggle uses whichever item is bound then; add
                // returns false when EMAIL is already present, and it is then removed, e.g.
                // {EMAIL, PUSH} gives {PUSH} and {PUSH} gives {PUSH, EMAIL}.
                onDeliveryMethodClick(item.id, item.currentMethods.toMutableSet().apply {
                    if (!add(DeliveryMethod.EMAIL)) {
                        remove(DeliveryMethod.EMAIL)
                    }
                })
            }
            binding.phoneView.setOnClickListener {
                // Same toggle as for email, applied to PHONE.
                onDeliveryMethodClick(item.id, item.currentMethods.toMutableSet().apply {
                    if (!add(DeliveryMethod.PHONE)) {
                        remove(DeliveryMethod.PHONE)
                    }
                })
            }
            binding.pushView.setOnClickListener {
                onDeliveryMethodClick(item.id, item.currentMethods.toMutableSet().apply {
                    if (!add(DeliveryMethod.PUSH)) {
                        remove(DeliveryMethod.PUSH)
                    }
                })
            }

            bind {
                binding.emailView.isVisible = item.availableMethods.contains(DeliveryMethod.EMAIL)
                binding.phoneView.isVisible = item.availableMethods.contains(DeliveryMethod.PHONE)
                binding.pushView.isVisible = item.availableMethods.contains(DeliveryMethod.PUSH)

                // Must run after the visibility lines above, because the helper reads the views'
                // isVisible state.
                binding.updateDividersVisibility(item.availableMethods.size < 2)

                binding.emailView.isSelected = item.currentMethods.contains(DeliveryMethod.EMAIL)
                binding.phoneView.isSelected = item.currentMethods.contains(DeliveryMethod.PHONE)
                binding.pushView.isSelected = item.currentMethods.contains(DeliveryMethod.PUSH)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) },
    )
}

/**
 * With the flag false, firstDivider follows email's visibility and secondDivider shows only when
 * phone and push are both visible; e.g. available {PHONE, PUSH} hides the first and shows the
 * second.
 */
fun ItemDeliveryMethodsBinding.updateDividersVisibility(oneOrLessViews: Boolean) {
    if (oneOrLessViews) {
        firstDivider.isGone = true
        secondDivider.isGone = true
    } else {
        firstDivider.isVisible = emailView.isVisible
        secondDivider.isVisible = phoneView.isVisible && pushView.isVisible
    }
}
