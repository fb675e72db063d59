/*
 * Holds the list row model for the client chosen in the booking form: the client itself plus a
 * bottom divider by default.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.screens.clients.data.Client
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

class BookingClientItem(
    override val id: String = "client_id",
    override var decoration: Decoration = BottomDivider.default,
    val client: Client,
) : SquireUniqueListItem(), HasDecoration {
    /**
     * Read once from the client when the item is built; it may be null, and the delegate then
     * passes a null thumbnail.
     */
    val avatar: Client.Photo? = client.avatar
}
