/*
 * Describes a header row in the notifications list: a unique id and a title.
 */
package com.privovik.commander.screens.notifications

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem

data class NotificationHeaderItem(
    override val id: String,
    val title: Text,
) : SquireUniqueListItem()
