/*
 * Holds one appointment's time range, client name and appointment as a concrete TimeSlot. As a
 * data class, its equality and copies follow these four values.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text

data class SmallTimeSlot(
    override val start: ShopDateTime,
    override val end: ShopDateTime,
    override val clientName: Text,
    override val appointment: Appointment
) : TimeSlot(start, end), DraggableItem
