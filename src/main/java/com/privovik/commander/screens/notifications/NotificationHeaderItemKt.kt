/*
 * Renders a notification section header: each bind writes the item's title, resolved against the
 * view context, into the root view's text, so a recycled row always shows its current item.
 */
@file:JvmName("NotificationHeaderItemKt")

package com.privovik.commander.screens.notifications

import com.privovik.commander.databinding.ItemNotificationHeaderBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun notificationHeaderItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<NotificationHeaderItem, SquireListItem, ItemNotificationHeaderBinding>(
        { inflater, root -> ItemNotificationHeaderBinding.inflate(inflater, root, false) },
    ) {
        bind {
            binding.root.text = item.title.resolveAsString(context)
        }
    }
