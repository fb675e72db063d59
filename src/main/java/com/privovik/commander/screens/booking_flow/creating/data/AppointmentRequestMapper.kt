/*
 * Turns booking-screen state into appointment request bodies, one builder for creating and one for
 * updating. Both send only service ids, convert the chosen time to UTC, and flag a custom duration
 * when the entered duration differs from the services' total minutes.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import com.privovik.commander.data.features.appointments.AppointmentServiceRequest
import com.privovik.commander.data.features.appointments.CreateAppointmentRequest
import com.privovik.commander.data.features.appointments.UpdateAppointmentRequest
import com.privovik.commander.screens.appointment.cancel.data.ModifyingRecurringEvent
import com.privovik.commander.screens.booking_flow.creating.CreateAppointment
import com.privovik.commander.screens.booking_flow.data.toRequest
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment

object AppointmentRequestMapper {

    /**
     * Requires client, services and selectedTime to be set; if any is null, the !! operator throws
     * NullPointerException. For example, services of 30 and 15 minutes sum to 45, so a duration of
     * 60 sets customDurationApplied to true, while 45 sets it to false. isRecurring is true for
     * any frequency other than DEFAULT.
     */
    fun createAppointmentRequest(
        barberId: String,
        state: CreateAppointment.State,
    ) = CreateAppointmentRequest(
        barberId = barberId,
        customerId = state.client!!.id,
        services = state.services!!.map { AppointmentServiceRequest(it.id) },
        customDurationApplied = state.services!!.sumOf { it.duration.toMinutes().toInt() } != state.duration,
        customDuration = state.duration,
        selectedTime = state.selectedTime!!.toUtcDateTime(),
        sendNotifications = state.isNotify,
        isRecurring = state.frequency != SelectFrequency.Item.DEFAULT,
        countDaysForRecurring = state.frequency.daysCount,
        notes = state.appointmentNotes,
        confirmations = state.confirmationMessage.toRequest(),
        forceSave = state.forceSave
    )

    /**
     * The whole series is rescheduled only when the original appointment is recurring and ALL was
     * picked; a non-recurring appointment sends false whatever recurring holds.
     */
    fun createUpdateRequest(
        state: ModifyAppointment.State
    ) = UpdateAppointmentRequest(
        barberId = state.barberId,
        rescheduleAllRecurring =
            state.originalAppointment.isRecurring && state.recurring == ModifyingRecurringEvent.ALL,
        sendNotifications = state.isNotifyClient,
        selectedTime = state.data.time.toUtcDateTime(),
        services = state.data.services.map { AppointmentServiceRequest(it.id) },
        customDurationApplied = state.data.services.sumOf { it.duration.toMinutes().toInt() } != state.data.duration,
        customDuration = state.data.duration,
        notes = state.data.appointmentNotes,
        confirmations = state.confirmationMessage.toRequest()
    )
}
