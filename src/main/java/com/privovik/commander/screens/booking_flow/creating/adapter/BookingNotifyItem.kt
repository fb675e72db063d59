/*
 * Row model for the notification switch, on by default, with a shared default id.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.squireui.list.SquireUniqueListItem

class BookingNotifyItem(
    override val id: String = "notify_id",
    val isNotificationsEnabled: Boolean = true
): SquireUniqueListItem()
