/*
 * Flattens the notifications state into list rows, emitting a header and then a delivery-methods
 * row for each notification, in state order.
 */
@file:JvmName("UiMappingKt")

package com.privovik.commander.screens.notifications

import com.privovik.commander.R
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap

fun notificationsStateToItems(state: Notifications.State): List<SquireListItem> {
    val items = mutableListOf<SquireListItem>()
    // Each notification adds two rows, so three notifications give six rows, and only the sixth
    // row carries the bottom gap.
    state.notifications.forEachIndexed { index, notification ->
        val titleRes = when (notification.type) {
            Notification.Type.RESCHEDULE -> R.string.reschedule
            Notification.Type.CONFIRM -> R.string.confirm
            Notification.Type.CANCEL -> R.string.cancel
            Notification.Type.ARRIVED -> R.string.arrived
        }
        // The header's id is the string resource id. The delivery row's id is the type name, which
        // is the same form Notifications.update parses back with valueOf.
        items.add(NotificationHeaderItem(titleRes.toString(), Text.ResText(titleRes)))
        items.add(
            DeliveryMethodsItem(
                availableMethods = notification.availableDeliveryMethods,
                currentMethods = notification.deliveryMethods,
                id = notification.type.name,
                // Only the last entry gets a bottom gap.
                decorations =
                    if (index == state.notifications.lastIndex)
                        listOf(BottomGap.grid3) else emptyList(),
            )
        )
    }
    return items
}
