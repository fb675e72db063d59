/*
 * Turns the cancel-appointment screen State into its ordered list of rows. A recurring appointment
 * first gets two checkbox rows, this appointment and all appointments, each checked only when
 * state.recurring matches it. Then every appointment gets a notify-customer preference row
 * reflecting isNotifyClient and a confirm button row whose indicator follows isProcessing. Row ids
 * are the names of CancelAppointment.Item entries.
 */
package com.privovik.commander.screens.appointment.cancel.data

import com.privovik.commander.R
import com.privovik.commander.screens.appointment.cancel.CancelAppointment
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.delegates.CheckboxListItem
import com.privovik.squireui.list.delegates.IconTitlePreferenceListItem
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem

object CancelAppointmentMapper {

    /**
     * When recurring is NONE, neither checkbox is checked, and a non-recurring appointment yields
     * only two rows.
     */
    fun mapToListItems(state: CancelAppointment.State): List<SquireListItem> {
        val list = mutableListOf<SquireListItem>()

        // If the appointment is recurring, there is an option to select either this or all appointments
        if (state.appointment.isRecurring) {

            // This appointment
            list.add(
                CheckboxListItem(
                    CancelAppointment.Item.RecurringThis.name,
                    Text.ResText(R.string.this_appointment),
                    state.recurring == ModifyingRecurringEvent.ONLY_THIS
                )
            )

            // All appointments
            list.add(
                CheckboxListItem(
                    CancelAppointment.Item.RecurringAll.name,
                    Text.ResText(R.string.all_appointments),
                    state.recurring == ModifyingRecurringEvent.ALL,
                    decoration = TopDivider.default
                )
            )
        }

        // Notify customer
        list.add(
            IconTitlePreferenceListItem(
                CancelAppointment.Item.Notify.name,
                null,
                Text.ResText(R.string.notify_customer),
                null,
                state.isNotifyClient
            )
        )

        // Confirm action
        list.add(
            PrimaryButtonIndicatorListItem(
                CancelAppointment.Item.Confirm.name,
                Text.ResText(R.string.confirm),
                state.isProcessing
            )
        )

        // Rows appear in the order they were added, so the confirm button is always last.
        return list
    }
}
