/*
 * Builds the adapter delegate that inflates a client row, binds the client's name and optional
 * client icon, and reports taps with the client's id.
 */
@file:JvmName("ClientListItemKt")

package com.privovik.commander.screens.clients.home.list

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemClientBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientListItemDelegate(itemClickListener: (clientId: String) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ClientListItem, SquireListItem, ItemClientBinding>(
        viewBinding = { inflater, root -> ItemClientBinding.inflate(inflater, root, false) }
    ) {
        // The listener is set once per view holder but reads item at click time, so a recycled row
        // reports whichever client it is bound to now.
        itemView.setOnClickListener { itemClickListener(item.id) }
        bind {
            // split always returns at least one element, so first() below does not throw, even for
            // an empty name.
            val name = item.name.fullName.split(" ")
            val endDrawable =
                if (item.isSquireClient) R.drawable.ic_squire_client else 0
            binding.name.run {
                // First word plain, second word bold; further words are not shown
                text = SpannableStringBuilder(name.first()).apply {
                    if (name.size > 1) {
                        val idx = length
                        append(" ${name[1]}")
                        // Example: "Ann Lee Smith" shows "Ann Lee", with bold over indices 3 to 7,
                        // the leading space included.
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            idx,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Resource 0 clears the end drawable, so a recycled row never keeps the icon of a
                // previously bound client.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawable, 0)
            }
        }
    }
