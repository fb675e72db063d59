/*
 * Runs the create-appointment side effect and returns an AppointmentCreateResult message. It first
 * registers a predicate that downgrades 406 OutOfScheduleError responses to warnings, then builds
 * a request from the state and creates the appointment. After that it saves the client notes and
 * merges the two Try results into one.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.booking_flow.creating.data.AppointmentRequestMapper
import com.privovik.common.network.SquireException
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.adapter.TryCall
import com.privovik.common.trymonad.map
import java.util.function.Predicate
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.createAppointmentEffect(
    deps: CreateAppointment.Deps,
    state: CreateAppointment.State
): CreateAppointment.Msg.AppointmentCreateResult {
    // Treat a 406 "OutOfScheduleError" response as a warning only
    TryCall.addWarningOnlyPredicate(
        this.javaClass.name to Predicate<TryCall.HttpErrorInfo> { error ->
            error.code == 406 && error.message is SquireException.HttpException.ErrorMessage.Single && error.message.backendCode == "OutOfScheduleError"
        }
    )

    // The barber id stored in this request is also used for the notes update below.
    val createAppointment =
        AppointmentRequestMapper.createAppointmentRequest(deps.barber.id, state)
    // The notes update runs after this call whatever the outcome, and it requires state.client to
    // be set, since the !! throws on null.
    val createAppointmentResult = deps.appointmentsRepository.createAppointment(createAppointment)
    // Client notes are updated whether or not the appointment was created
    val updateClientNotes = deps.clientsRepository.updateClient(
        createAppointment.barberId,
        state.client!!,
        notes = state.clientNotes.orEmpty()
    ).map { it.notes }
    // A notes update failure does not fail an appointment that was created
    val result: Try<Appointment> = when {
        // A failed creation is returned as is, and any notes error is dropped.
        createAppointmentResult is Try.Failure -> createAppointmentResult
        // The created appointment is returned with its client's notes as the server gave them, not
        // the newly saved ones.
        updateClientNotes is Try.Failure -> createAppointmentResult
        else -> {
            // The first branch rules out Failure, and this branch rules out a notes Failure, so
            // both casts hold.
            val appointment = (createAppointmentResult as Try.Success).value
            // Map result for nested client instance
            val client = appointment.client?.copy(notes = (updateClientNotes as Try.Success).value)
            Try.Success(appointment.copy(client = client))
        }
    }

    return CreateAppointment.Msg.AppointmentCreateResult(result)
}
