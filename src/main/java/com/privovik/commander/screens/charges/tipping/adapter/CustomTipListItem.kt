/*
 * Defines the list item for a custom tip entry and an adapter delegate that binds it to the row's
 * root view, whose setter-style API takes the percent, the amount and the callbacks. The delegate
 * wires the callbacks once per view holder. Each bind pushes the percent and the amount into the
 * view, then sizes the row from `isExpanded`. A full bind always sets the height, while a payload
 * bind resizes only when the expanded flag flipped.
 */
package com.privovik.commander.screens.charges.tipping.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCustomTipBinding
import com.privovik.common.Money
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class CustomTipListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val value: Money?,
    val percent: String,
    val isExpanded: Boolean,
) : SquireUniqueListItem(), HasDecorations

fun customTipDelegate(
    onValueChanged: (Money?) -> Unit,
    onKeyboardVisibilityChanged: () -> Unit,
    onConfirmClicked: () -> Unit,
) = adapterDelegateViewBinding<CustomTipListItem, SquireListItem, ItemCustomTipBinding>(
    viewBinding = {
        layoutInflater, parent -> ItemCustomTipBinding.inflate(layoutInflater, parent, false)
    }
) {
    // These run once when the view holder is created, not on each bind, so the view keeps
    // forwarding to the same three lambdas whichever item it later shows.
    with(binding.root) {
        onKeyboardShown = onKeyboardVisibilityChanged
        onTextChanged = onValueChanged
        confirmButton.setOnClickListener {
            onConfirmClicked()
        }
    }

    bind { payloads ->
        binding.root.percent = item.percent
        binding.root.setInputValue(item.value)

        // An empty payload list means a full bind of a new or recycled holder, so the height must
        // be set even though no change is known.
        if(payloads.isEmpty()) {
            itemView.updateHeight(item.isExpanded)
        } else {
            // Partial rebind: only resize when the expanded state changed
            val changes = payloads[0] as ItemChange
            // Both casts require the first payload to be an ItemChange holding two
            // CustomTipListItems; any other payload throws ClassCastException here.
            val old = changes.oldItem as CustomTipListItem
            val new = changes.newItem as CustomTipListItem

            if (old.isExpanded != new.isExpanded) {
                itemView.updateHeight(item.isExpanded)
            }
        }
    }
}

/**
 * The row must sit in a GridLayoutManager, since its layout params are cast to that type.
 */
private fun View.updateHeight(isExpanded: Boolean) {
    val lp = layoutParams as GridLayoutManager.LayoutParams
    lp.height =
        if (isExpanded) {
            context.resources.getDimensionPixelSize(R.dimen.expanded_tip_item_height)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.collapsed_tip_item_height)
        }
    // Assigning the params back makes the view request a layout, so the new height takes effect.
    layoutParams = lp
}
