/*
 * Turns the reminders screen state into a flat list of rows. It returns nothing when there are no
 * reminders, and otherwise a single section header followed by three rows for each reminder. Each
 * reminder adds a header picked by its type, a delivery-methods row and a remind-before row, and
 * both of those rows are keyed by the type's name.
 */
package com.privovik.commander.screens.notifications.reminders

import com.privovik.commander.R
import com.privovik.commander.screens.notifications.DeliveryMethodsItem
import com.privovik.commander.screens.notifications.NotificationHeaderItem
import com.privovik.commander.screens.notifications.entity.Reminder
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.HeaderListItem

fun remindersStateToItems(state: Reminders.State): List<SquireListItem> {
    // Returning early here also drops the section header, so an empty state renders no reminders
    // block at all.
    if (state.reminders.isEmpty()) return emptyList()

    return mutableListOf<SquireListItem>().apply {
        add(HeaderListItem(R.string.reminders.toString(), Text.ResText(R.string.reminders), decoration = TopDivider.default))
        // The when is used as a value with no else branch, so a new Reminder.Type will not compile
        // until it is given a header string here.
        state.reminders.forEachIndexed { index, reminder ->
            val headerRes = when (reminder.type) {
                Reminder.Type.CLIENT_1ST -> R.string.first_customer_reminder
                Reminder.Type.CLIENT_2ND -> R.string.second_customer_reminder
                Reminder.Type.BARBER -> R.string.barber_reminder
            }
            add(NotificationHeaderItem(headerRes.toString(), Text.ResText(headerRes)))
            add(
                DeliveryMethodsItem(
                    reminder.availableDeliveryMethods,
                    reminder.deliveryMethods,
                    reminder.type.name,
                    emptyList()
                )
            )
            // Only the last remind-before row gets BottomGap.grid3. With three reminders,
            // lastIndex is 2, so only index 2 gets the gap and the rows at indexes 0 and 1 get
            // empty decorations.
            add(
                RemindBeforeTimeItem(
                    reminder.type.name,
                    reminder.remindBefore,
                    if (index != state.reminders.lastIndex) emptyList() else listOf(BottomGap.grid3)
                )
            )
        }
    }
}
