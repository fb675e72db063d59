/*
 * Defines the sale list row that holds one appointment, and the adapter delegate that renders it.
 * The delegate picks items by type. Each bind writes the appointment's date with the full month
 * and its services text, with the recurrence period added when the appointment recurs.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.commander.data.features.appointments.getDateInfoWithFullMonth
import com.privovik.commander.databinding.ItemSaleAppointmentBinding
import com.privovik.commander.utils.createServicesWithRecurring
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class SaleAppointmentListItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val appointment: Appointment
) : SquireUniqueListItem(), HasDecorations

fun saleAppointmentDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<SaleAppointmentListItem, SquireListItem, ItemSaleAppointmentBinding>(
        { inflater, root -> ItemSaleAppointmentBinding.inflate(inflater, root, false) },
        on = { item, _, _ ->
            item is SaleAppointmentListItem
        }
    ) {
        // Both text fields are written on every bind, so a reused holder shows no stale values
        // from an earlier appointment.
        bind {
            val appointment = item.appointment

            // The date info needs the view's context to become display text.
            binding.date.text = appointment.getDateInfoWithFullMonth().resolve(context)

            // createServicesWithRecurring combines the services with recurringPeriod, and
            // non-recurring appointments show services() unchanged.
            binding.services.text = if (appointment.isRecurring) {
                createServicesWithRecurring(
                    context,
                    appointment.services(),
                    appointment.recurringPeriod
                )
            } else {
                appointment.services()
            }
        }
    }
}
