/*
 * Row data for one client in the booking client picker: id, name, optional avatar URL, a selection
 * flag and a divider decoration that can be reassigned.
 */
package com.privovik.commander.screens.booking_flow.select_client.list

import com.privovik.commander.data.Name
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class BookingClientListItem(
    override val id: String,
    override var decoration: Decoration,
    val name: Name,
    val avatar: String?,
    val isSelected: Boolean,
) : SquireUniqueListItem(), HasDecoration
