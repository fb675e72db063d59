/*
 * Builds the delegate for IconTitleDetailListItem rows, filling title, icon and detail and setting
 * or clearing a row click that reports the item id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemIconTitleDetailBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun iconTitleDetailListItemDelegate(
    onClick: (String) -> Unit = {}
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<IconTitleDetailListItem, SquireListItem, ComponentItemIconTitleDetailBinding>(
        { inflater, parent -> ComponentItemIconTitleDetailBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            val listItem = item
            with(binding) {
                if (listItem.isClickable) {
                    itemView.setOnClickListener {
                        // Reads item at click time, so the id matches whatever item the view then
                        // shows.
                        onClick(item.id)
                    }
                } else {
                    // Recycled views may still carry a listener from a clickable item
                    itemView.setOnClickListener(null)
                    // A null listener does not undo the clickable flag a previous listener set, so
                    // it is cleared here.
                    itemView.isClickable = false
                }

                title.text = listItem.title.resolve(context)
                // A null icon passes null, clearing any image left from a recycled row.
                icon.setImageDrawable(listItem.icon?.resolve(context))
                detail.text = listItem.detail.resolve(context)
            }
        }
    }
