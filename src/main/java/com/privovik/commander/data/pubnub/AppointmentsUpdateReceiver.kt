package com.privovik.commander.data.pubnub

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.common.trymonad.getOrThrow
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * This class listens to events from Pubnub, and expose updates of the Appointments,
 * that should be reflected in the UI.
 * If internet is required to fetch some details about the Appointment - it will happen
 * under the hood.
 */
class AppointmentsUpdateReceiver @Inject constructor(
    lifecycleOwner : LifecycleOwner,
    private val appointmentsRepository: AppointmentsRepository,
    pubnubListener: PubnubListener,
) {

    /**
     * Pubnub messages carry only the id of the changed appointment.
     * In order to reflect them in the UI, the appointment is fetched from the API (server)
     * and paired with the kind of change.
     */
    data class AppointmentNotification(
        val appointment: Appointment,
        val type: Type,
    ) {

        enum class Type {
            Booked, Changed, Cancelled,
        }
    }

    private val timesheetUpdates: Flow<Pair<String?, AppointmentNotification.Type?>> =
        pubnubListener.messageFlow
            .filter { jsonElement ->
                jsonElement.isJsonObject && jsonElement.asJsonObject["appointments"]?.isJsonObject == true
            }
            .map { jsonElement ->
                jsonElement.asJsonObject["appointments"].asJsonObject
                    .also { Timber.v("Appointment message came: $it") }
                    .let { appointmentElement ->
                        when {
                            // Only the first key present is used, so a message with several keys
                            // is read as booked, then updated, then canceled. The server key is
                            // spelled "canceled", unlike the enum's Cancelled.
                            appointmentElement["booked"] != null ->
                                (appointmentElement["booked"].asString to AppointmentNotification.Type.Booked)
                            appointmentElement["updated"] != null ->
                                (appointmentElement["updated"].asString to AppointmentNotification.Type.Changed)
                            appointmentElement["canceled"] != null ->
                                (appointmentElement["canceled"].asString to AppointmentNotification.Type.Cancelled)
                            else -> {
                                Timber.e("Unknown type of an Appointment update: $appointmentElement")
                                // A null pair is not an error further on; fetchAppointment turns
                                // it into null and the collector skips it.
                                null to null
                            }
                        }
                    }
            }

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted with no subscriber is lost.
     */
    val appointmentsUpdates: MutableSharedFlow<AppointmentNotification> =
        MutableSharedFlow()

    init {
        // Collection pauses while the lifecycle is below CREATED and ends when the lifecycle owner
        // is destroyed.
        lifecycleOwner.lifecycleScope.launchWhenCreated {
            // Fetches run one at a time, so a slow fetch holds back every later message.
            timesheetUpdates
                .map { (appointmentId, notificationType) ->
                    fetchAppointment(appointmentId, notificationType)
                }
                .collect { appointmentNotification ->
                    appointmentNotification?.let {
                        Timber.v("Appointment was fetched: ${it.appointment.id}")
                        appointmentsUpdates.emit(it)
                    }
                }
        }
    }

    /**
     * Retrieves appointment that have been updated from the API, and returns it.
     * If the operation was successful - it returns [AppointmentNotification]. Otherwise - null.
     */
    private suspend fun fetchAppointment(
        appointmentId: String?,
        notificationType: AppointmentNotification.Type?,
    ): AppointmentNotification? = if (appointmentId != null && notificationType != null) {
        try {
            AppointmentNotification(
                appointment = appointmentsRepository.fetchAppointment(appointmentId).getOrThrow(),
                type = notificationType,
            )
        } catch (e: Exception) {
            Timber.e(e.message)
            null
        }
    } else {
        null
    }
}
