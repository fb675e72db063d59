/*
 * Turns note edits into one AppointmentUpdatedResult message that wraps a Try of the resulting
 * Appointment. Which of the two note strings are null picks the branch. The private helpers each
 * send one repository request under deps.barber.id.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.UpdateAppointmentRequest
import com.privovik.common.trymonad.Try
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the appointment notes, the client notes, or both, depending on which are given.
 * When only client notes are given, just the client is updated.
 */
internal class UpdateNotesEffect(
    private val clientNotes: String?,
    private val appointmentNotes: String?,
    private val appointment: Appointment,
) {
    /**
     * The branch yields a Try<Appointment>, and the trailing let wraps it in
     * AppointmentUpdatedResult, so failures come back as a message rather than an exception.
     */
    suspend operator fun invoke(scope: CoroutineScope, deps: CreateAppointment.Deps) = with(deps) {
        when {
            // With no client notes the appointment is always updated, even when appointmentNotes
            // is also null, so both null still sends a request with notes = null.
            clientNotes == null -> updateAppointment(deps, this@UpdateNotesEffect.appointment, appointmentNotes)
            // Here both are non-null. In the else branch only the client is saved, and its result
            // is copied onto the appointment already held.
            appointmentNotes != null -> updateAppointmentAndUpdateClient(
                deps = deps,
                appointment = this@UpdateNotesEffect.appointment,
                appointmentNotes = appointmentNotes,
                clientNotes = clientNotes
            )
            else -> when (val updateClientResult = updateClient(deps, this@UpdateNotesEffect.appointment, clientNotes)) {
                is Try.Success -> Try.Success(
                    this@UpdateNotesEffect.appointment.copy(
                        client = updateClientResult.value
                    )
                )
                is Try.Failure -> Try.Failure(updateClientResult.error)
            }
        }.let { CreateAppointment.Msg.AppointmentUpdatedResult(it) }
    }

    private suspend fun updateAppointment(
        deps: CreateAppointment.Deps,
        appointment: Appointment,
        notes: String?,
    ) = deps.appointmentsRepository.updateAppointment(
        appointmentId = appointment.id,
        request = UpdateAppointmentRequest(
            barberId = deps.barber.id,
            notes = notes,
        )
    )

    /**
     * The client is read with !!, so this needs appointment.client to be non-null. Otherwise it
     * throws a NullPointerException instead of returning a Try.Failure.
     */
    private suspend fun updateClient(
        deps: CreateAppointment.Deps,
        appointment: Appointment,
        notes: String,
    ) = deps.clientsRepository.updateClient(
        barberId = deps.barber.id,
        client = appointment.client!!,
        notes = notes,
    )

    private suspend fun updateAppointmentAndUpdateClient(
        deps: CreateAppointment.Deps,
        appointment: Appointment,
        appointmentNotes: String,
        clientNotes: String,
    ): Try<Appointment> {
        // Both requests run one after the other, and the client is updated even when the
        // appointment update failed.
        val updateAppointmentResult = updateAppointment(deps, appointment, appointmentNotes)
        val updateClientResult = updateClient(deps, appointment, clientNotes)

        // If both fail, the appointment's failure is returned. On success, the server's
        // appointment carries the freshly updated client.
        return when {
            updateAppointmentResult is Try.Failure -> updateAppointmentResult
            updateClientResult is Try.Failure -> updateClientResult
            else -> Try.Success(
                (updateAppointmentResult as Try.Success).value.copy(client = (updateClientResult as Try.Success).value),
            )
        }
    }
}
