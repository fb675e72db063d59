/*
 * Builds the list delegate for a booking client row. It shows the name with its second word in
 * bold and an avatar from initials and the URL, and it swaps the avatar for a check mark when the
 * row is selected.
 */
package com.privovik.commander.screens.booking_flow.select_client.list

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.view.isInvisible
import com.privovik.commander.databinding.ItemBookingClientBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientListItemDelegate(
    itemClickListener: (String) -> Unit,
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<BookingClientListItem, SquireListItem, ItemBookingClientBinding>(
        { inflater, root -> ItemBookingClientBinding.inflate(inflater, root, false) },
    ) {
        // The click passes the id of the item bound at that moment, not the item it was created
        // with.
        itemView.setOnClickListener { itemClickListener(item.id) }
        bind {
            // split always returns at least one part, so nameParts[0] exists; for "Ann Lee Ray"
            // the row shows "Ann" and then a bold " Lee", and "Ray" is not shown.
            val nameParts = item.name.fullName.split(" ")

            // The second part of the name is shown in bold
            val nameText = SpannableStringBuilder(nameParts[0]).apply {
                if (nameParts.size > 1) {
                    val start = length
                    append(" ${nameParts[1]}")
                    // The span covers the appended text including its leading space, from the old
                    // length to the new end.
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            binding.name.text = nameText

            binding.avatar.state = SquireAvatarView.State.Load(
                item.name.initials,
                item.avatar,
            )

            // isInvisible keeps the space of the hidden view, so the checker takes the avatar's
            // place without moving the name.
            binding.avatar.isInvisible = item.isSelected
            binding.checker.isInvisible = !item.isSelected
        }
    }
