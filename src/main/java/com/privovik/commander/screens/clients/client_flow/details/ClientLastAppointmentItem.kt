/*
 * Defines the row that shows a client's last appointment and the adapter delegate that binds it. A
 * null appointment leaves the row as a shimmering placeholder with its code button hidden.
 * Otherwise the row shows the date, the services and the confirmation code, and tapping the code
 * passes that string to onConfirmationCodeClicked.
 */
package com.privovik.commander.screens.clients.client_flow.details

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.squireui.list.SquireListItem
import android.view.View
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.getDateInfoWithFullMonth
import com.privovik.commander.databinding.ItemClientLastAppointmentBinding
import com.privovik.commander.utils.createServicesWithRecurring
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class ClientLastAppointmentItem(
    val appointment: Appointment?,
) : SquireListItem {

    /**
     * Any other ClientLastAppointmentItem counts as the same item, whatever appointment either one
     * holds.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is ClientLastAppointmentItem
}

fun clientLastAppointmentItemDelegate(
    onConfirmationCodeClicked: (String) -> Unit,
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<ClientLastAppointmentItem, SquireListItem, ItemClientLastAppointmentBinding>(
    {layoutInflater, root ->  ItemClientLastAppointmentBinding.inflate(layoutInflater, root, false)}
) {

    bind {
        val appointment = item.appointment
        if (appointment == null) {
            // No appointment yet: keep the placeholder shimmering and hide the code button
            binding.shimmer.showShimmer(true)
            // INVISIBLE rather than GONE keeps the button's space, and clearing the listener stops
            // a reused view from sending a previous appointment's code.
            binding.confirmationCodeCopyBtn.visibility = View.INVISIBLE
            binding.confirmationCodeCopyBtn.setOnClickListener(null)
        } else {
            binding.shimmer.hideShimmer()
            binding.date.text = appointment.getDateInfoWithFullMonth().resolve(context)
            // Recurring appointments get their services formatted together with recurringPeriod,
            // while others show services() unchanged.
            binding.service.text =
                if (appointment.isRecurring)
                    createServicesWithRecurring(context,
                        appointment.services(),
                        appointment.recurringPeriod)
                else
                    appointment.services()
            binding.confirmationCodeCopyBtn.text = appointment.confirmationCode
            binding.confirmationCodeCopyBtn.visibility = View.VISIBLE
            // The lambda captures the appointment from this bind, so each tap reports the code
            // currently shown.
            binding.confirmationCodeCopyBtn.setOnClickListener { onConfirmationCodeClicked(appointment.confirmationCode) }
            binding.confirmationCodeTitle.text = context.getString(R.string.confirmation_code)
        }
    }
}
