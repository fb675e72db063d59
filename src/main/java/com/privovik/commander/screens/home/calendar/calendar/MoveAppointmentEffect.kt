package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.UpdateAppointmentRequest
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Dependencies
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.AppointmentUpdateResult
import com.privovik.common.time.ShopDateTime

private class MoveAppointmentEffect(
    private val start: ShopDateTime,
    private val appointment: Appointment,
) {
    suspend operator fun invoke(dependencies: Dependencies): AppointmentUpdateResult {
        // The shop-local start is converted to UTC before it is sent as the new start time.
        val newStartTime = start.toUtcDateTime()
        // The repository result is passed on as is, without being checked here.
        val result = dependencies.appointmentsRepository.updateAppointment(
            appointmentId = appointment.id,
            request = UpdateAppointmentRequest(
                selectedTime = newStartTime,
            ),
        )
        // A failed move is shown to the user, and the original appointment put back.
        return AppointmentUpdateResult(result = result, showError = true, original = appointment)
    }
}
