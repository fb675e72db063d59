/*
 * Flattens the screen state into one list for the fragment's recycler. All notification items come
 * first, then all reminder items, each in the order its mapper returns them.
 */
package com.privovik.commander.screens.home.profile.edit_flow.notifications

import com.privovik.commander.screens.notifications.notificationsStateToItems
import com.privovik.commander.screens.notifications.reminders.remindersStateToItems
import com.privovik.squireui.list.SquireListItem

fun stateToItems(state: BarberNotifications.State): List<SquireListItem> {
    val items = mutableListOf<SquireListItem>()
    items.addAll(notificationsStateToItems(state.notificationsState))
    items.addAll(remindersStateToItems(state.remindersState))
    return items
}
