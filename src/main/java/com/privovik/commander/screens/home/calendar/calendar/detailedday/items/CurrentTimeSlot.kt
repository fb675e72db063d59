/*
 * Row data for one appointment slot, holding display Texts, payment and waiver flags and the
 * Appointment itself.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text

/**
 * start and end are overridden here and also passed to the TimeSlot constructor, so both levels
 * hold the same values.
 */
data class CurrentTimeSlot(
    override val start: ShopDateTime,
    override val end: ShopDateTime,
    val timeLeft: Text,
    override val clientName: Text,
    val clientAvatarUrl: String,
    val serviceName: Text,
    val status: Text,
    val shopRequiresWaiver: Boolean,
    val isPaid: Boolean,
    val canCharge: Boolean,
    override val appointment: Appointment,
) : TimeSlot(start = start, end = end)
