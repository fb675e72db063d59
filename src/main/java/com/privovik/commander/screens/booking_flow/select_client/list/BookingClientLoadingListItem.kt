/*
 * Placeholder row for the client list while clients load; it carries the default bottom divider,
 * and its decoration can be reassigned.
 */
package com.privovik.commander.screens.booking_flow.select_client.list

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware

class BookingClientLoadingListItem : SquireListItem, HasDecoration {
    override var decoration: Decoration = BottomDividerPaddingAware.default

    /**
     * Any loading row counts as the same item as any other, so the ten placeholder rows are
     * matched with each other whatever the instance.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is BookingClientLoadingListItem
    }
}
