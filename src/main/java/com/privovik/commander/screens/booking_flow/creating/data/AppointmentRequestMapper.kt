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
     * Requires client, services and selectedTime to be set; a null one throws
     * NullPointerException. isDurationChanged compares the services' summed minutes with
     * state.duration, e.g. 30 + 15 = 45 against 60 gives true. Recurring only when frequency is
     * not DEFAULT.
     */
    fun createAppointmentRequest(
        barberId: String,
        state: CreateAppointment.State,
    ) = CreateAppointmentRequest(
        barberId = barberId,
        clientId = state.client!!.id,
        services = state.services!!.map { AppointmentServiceRequest(it.id) },
        isDurationChanged = state.services!!.sumOf { it.duration.toMinutes().toInt() } != state.duration,
        duration = state.duration,
        time = state.selectedTime!!.toUtcDateTime(),
        isNotifyClient = state.isNotify,
        isRecurring = state.frequency != SelectFrequency.Item.DEFAULT,
        recurringWeeks = state.frequency.daysCount,
        appointmentNotes = state.appointmentNotes,
        confirmationMessage = toRequest(state.confirmationMessage),
        shouldCreateInactive = state.forceSave
    )

    /**
     * Recurring is sent only when the original appointment recurs and ALL was chosen; editing a
     * single occurrence sends false.
     */
    fun createUpdateRequest(
        state: ModifyAppointment.State
    ) = UpdateAppointmentRequest(
        barberId = state.barberId,
        isRecurring =
            state.originalAppointment.isRecurring && state.recurring == ModifyingRecurringEvent.ALL,
        isNotifyClient = state.isNotifyClient,
        time = state.data.time.toUtcDateTime(),
        services = state.data.services.map { AppointmentServiceRequest(it.id) },
        isDurationChanged = state.data.services.sumOf { it.duration.toMinutes().toInt() } != state.data.duration,
        duration = state.data.duration,
        appointmentNotes = state.data.appointmentNotes,
        confirmationMessage = toRequest(state.confirmationMessage)
    )
}
