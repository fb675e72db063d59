/*
 * Holds one appointment as a calendar time slot with its start, end, client name, service name and
 * waiver flag. Construction checks that the end is not before the start and logs an assertion when
 * it is.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.AssertionException
import com.privovik.resources.Text

import timber.log.Timber

data class UsualTimeSlot(
    override val start: ShopDateTime,
    override val end: ShopDateTime,
    override val clientName: Text,
    val shopRequiresWaiver: Boolean,
    val serviceName: Text,
    override val appointment: Appointment
) : TimeSlot(start, end) {
    init {
        // A zero-length slot, with start equal to end, counts as valid.
        val isValidRange = !end.isBefore(start)
        if (!isValidRange) {
            // Invalid ranges are always logged; throwing only happens outside release builds.
            Timber.wtf(AssertionException("Start should be before or equal end"))
            if ("release" != "release" && !isValidRange) {
                throw IllegalArgumentException("Start should be before or equal end")
            }
        }
    }

    /**
     * The id is taken from the appointment, so two slots for the same appointment share an id; it
     * is read once, on first access.
     */
    override val id: String by lazy {
        appointment.id
    }

    override val calendarItem: CalendarItem
        get() = this
}
