/*
 * Holds what the next-slot card displays for one appointment, on top of TimeSlot's start and end.
 * shopRequiresWaiver decides which icons the card shows.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text

data class NextTimeSlot(
    override val start: ShopDateTime,
    override val end: ShopDateTime,
    override val clientName: Text,
    val clientAvatarUrl: String,
    val serviceName: Text,
    val shopRequiresWaiver: Boolean,
    override val appointment: Appointment,
) : TimeSlot(start, end)
