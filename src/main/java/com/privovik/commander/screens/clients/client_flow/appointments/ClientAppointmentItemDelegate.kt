/*
 * Builds the list delegate that renders a ClientAppointmentItem as a row. The view binding, click
 * listener and inflater are created once per view holder. Each bind then fills in the date,
 * services, barber, status label, icon tags and enabled state from the current item. The icon tags
 * are rebuilt on every bind and cleared when the view is recycled, so icons from reused rows never
 * pile up.
 */
@file:JvmName("ClientAppointmentItemKt")

package com.privovik.commander.screens.clients.client_flow.appointments

import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.getDateInfoWithFullMonth
import com.privovik.commander.databinding.ItemClientAppointmentBinding
import com.privovik.commander.databinding.ViewAppointmentIconBinding
import com.privovik.commander.screens.home.calendar.calendar.detailedday.toCardIcons
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.label.Label
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientAppointmentItemDelegate(onItemClickListener: (appointment: Appointment) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ClientAppointmentItem, SquireListItem, ItemClientAppointmentBinding>(
        { inflater, root -> ItemClientAppointmentBinding.inflate(inflater, root, false) }
    ) {
        // The listener is attached only once but reads item when the click happens, so it reports
        // whichever appointment is bound at that moment.
        itemView.setOnClickListener {
            onItemClickListener.invoke(item.appointment)
        }

        // Kept per holder and reused on every bind to inflate the icon views.
        val inflater = LayoutInflater.from(context)

        bind {
            binding.date.text = item.appointment.getDateInfoWithFullMonth().resolve(context)
            binding.service.text = item.appointment.services()
            item.appointment.barber?.let {
                binding.barber.text = context.getString(R.string.client_appointment_by_barber_template, it.name.fullName)
                binding.barber.isVisible = true
            } ?: run {
                // Invisible rather than gone keeps the barber line's space, so rows with and
                // without a barber keep the same layout.
                binding.barber.isInvisible = true
            }

            // Cancelled gives an outlined label in the error colour, Arrived gives a filled label
            // in the primary colour, and Initial gives no label.
            val status: Label? = when (item.appointment.status) {
                Appointment.Status.Cancelled -> Label.Stroke(
                    Text.ResText(R.string.canceled),
                    Color.ThemeColor(R.attr.squireColorError)
                )
                Appointment.Status.Arrived -> Label.Solid(
                    Text.ResText(R.string.arrived),
                    Color.ThemeColor(R.attr.squireColorPrimary)
                )
                Appointment.Status.Initial -> null
            }

            // The view is hidden when there is no label, and the label is applied only when one
            // exists.
            binding.status.isVisible = status != null
            status?.apply(binding.status)

            // Reused rows still hold the icons from their last bind. Without clearing them, each
            // bind would add icons on top of the old ones.
            binding.tags.removeAllViews()
            item.appointment.toCardIcons(item.shopRequiresWaiver).forEach { icon ->
                val iconBinding = ViewAppointmentIconBinding.inflate(inflater, binding.tags, true)
                iconBinding.root.setImageDrawable(icon.resolve(context))
            }

            // A disabled row view does not pass clicks to the listener set above.
            itemView.isEnabled = item.isEnabled
        }

        // Clears the icon views when the row leaves the screen, so the next bind starts with an
        // empty container.
        onViewRecycled {
            binding.tags.removeAllViews()
        }
    }
