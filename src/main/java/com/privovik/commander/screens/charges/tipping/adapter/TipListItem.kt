/*
 * Defines a preset tip row item and its adapter delegate. The delegate shows the percent, price
 * and total, and reports the item id to `onClick` on tap. The total and the row height follow
 * `isExpanded`, using the same full-bind and payload-bind height rules as the custom tip row.
 */
package com.privovik.commander.screens.charges.tipping.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemTipBinding
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class TipListItem(
    override val id: String,
    val percent: Text,
    val price: String,
    val total: String,
    override var decorations: List<Decoration> = emptyList(),
    val isExpanded: Boolean,
) : SquireUniqueListItem(), HasDecorations

fun tipDelegate(
    onClick: (String) -> Unit
) =
    adapterDelegateViewBinding<TipListItem, SquireListItem, ItemTipBinding>(
        viewBinding = { layoutInflater, root ->
            ItemTipBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is TipListItem
        }
    ) {
        // `item` is read when the click happens, so the id sent is that of the item currently
        // bound to this recycled holder.
        itemView.setOnClickListener { onClick(item.id) }

        bind { payloads ->

            binding.percent.text = item.percent.resolveAsString(context)
            binding.price.text = item.price
            binding.total.text = item.total

            // GONE rather than INVISIBLE, so a collapsed row keeps no space for the total.
            binding.total.visibility = if (item.isExpanded) View.VISIBLE else View.GONE

            if (payloads.isEmpty()) {
                itemView.updateHeight(item.isExpanded)
            } else {

                @Suppress("UNCHECKED_CAST")
                val change = payloads[0] as ItemChange

                // Only the first payload is inspected, and both items must be TipListItems or the
                // cast throws.
                if ((change.oldItem as TipListItem).isExpanded != (change.newItem as TipListItem).isExpanded) {
                    itemView.updateHeight(item.isExpanded)
                }
            }
        }
    }

private fun View.updateHeight(isExpanded: Boolean) {
    // updateLayoutParams casts the params to GridLayoutManager.LayoutParams and sets them back on
    // the view, which triggers the relayout.
    updateLayoutParams<GridLayoutManager.LayoutParams> {
        height = context.resources.getDimensionPixelSize(
            if (isExpanded) R.dimen.expanded_tip_item_height
            else R.dimen.collapsed_tip_item_height
        )
    }
}
