/*
 * Turns the notifications state into list rows, copying what notificationsStateToItems builds from
 * the nested notificationsState into a new list.
 */
package com.privovik.commander.screens.clients.client_flow.notifications

import com.privovik.commander.screens.notifications.notificationsStateToItems
import com.privovik.squireui.list.SquireListItem

fun stateToItems(state: ClientNotifications.State): List<SquireListItem> {
    return mutableListOf<SquireListItem>().apply {
        addAll(notificationsStateToItems(state.notificationsState))
    }
}
