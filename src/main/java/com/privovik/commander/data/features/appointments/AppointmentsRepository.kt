/*
 * Wraps the remote appointments API and a local DAO cache, and maps each API response to domain
 * Appointment objects inside a Try. Cancel and update change the cache only after the API call
 * succeeds. getClientAppointments reads the cache first, then refreshes it through
 * fetchClientAppointments. Methods that take include default to the companion include list.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.commander.data.Filter
import com.privovik.commander.data.buildApiQuery
import com.privovik.commander.data.buildSqlQuery
import com.privovik.commander.data.features.appointments.storage.AppointmentsDao
import com.privovik.commander.data.features.appointments.storage.toDb
import com.privovik.commander.data.features.appointments.storage.toDomain
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.fold
import com.privovik.common.trymonad.map
import com.privovik.common.trymonad.onSuccess
import com.privovik.common.utils.sanitizeData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppointmentsRepository @Inject constructor(
    private val api: AppointmentsApi,
    internal val dao: AppointmentsDao,
) {

    suspend fun createAppointment(request: CreateAppointmentRequest): Try<Appointment> = api.createAppointment(request)
        .map { it.toDomain() }

    suspend fun fetchAppointment(
        appointmentId: String,
        include: String = includeForAppointment,
    ): Try<Appointment> = api.getAppointment(appointmentId, include)
        .map { it.toDomain() }

    /**
     * The cached row is deleted by the id in the API response, and only on success; a failed
     * cancel leaves the cache unchanged.
     */
    suspend fun cancelAppointment(
        appointmentId: String,
        cancelAllRecurring: Boolean,
        sendNotifications: Boolean,
        include: String = includeForAppointment,
    ): Try<Appointment> = api.cancelAppointment(appointmentId, CancelAppointmentRequest(cancelAllRecurring, sendNotifications), include)
        .onSuccess { dao.deleteById(it.id) }
        .map { it.toDomain() }

    /**
     * Mapping runs before caching, so the stored row is built from the domain object through toDb.
     */
    suspend fun updateAppointment(
        appointmentId: String,
        request: UpdateAppointmentRequest,
        include: String = includeForAppointment,
    ): Try<Appointment> = api.updateAppointment(appointmentId, request, include)
        .map { it.toDomain() }
        .onSuccess { dao.upsert(it.toDb()) }

    /**
     * The appointment must have barber and client set, because the non-null assertions throw
     * otherwise; the cost sent is the services total without taxes.
     */
    suspend fun validatePromoCode(appointment: Appointment, promoCode: String): Try<Unit> = api.validateAppointmentPromoCode(
        ValidatePromoCodeRequest(
            appointmentId = appointment.id,
            barberId = appointment.barber!!.id,
            customerId = appointment.client!!.id,
            shopId = appointment.shopId,
            promoCode = promoCode,
            serviceCost = appointment.costs.services.totalWithoutTaxes,
            dateTime = appointment.dateTime.toUtcDateTime(),
        )
    )

    suspend fun fetchClientAppointments(
        barberId: String,
        customerId: String,
        filters: Set<Filter>
    ): Try<List<Appointment>> = api.getCustomerAppointments(
        barberId,
        customerId,
        includeForAppointment,
        filters.buildApiQuery()
    )
        .map {
            // The predicate accepts appointments whose end is not before their start, so one that
            // starts and ends at 10:00 passes, while one that ends at 9:30 fails and gets the log
            // message.
            it.sanitizeData(
                predicate = { appointment -> appointment.endTime >= appointment.dateTime },
                logMessage = { "Appointment end before start! $it" }
            ) .map { appointmentData -> appointmentData.toDomain() }
        }

    // Emits the cached appointments while loading, then the remote result (falling back to the cache on failure).
    suspend fun getClientAppointments(
        barberId: String,
        customerId: String,
        filters: Set<Filter>,
    ): Flow<Lce<List<Appointment>>> = flow {
        // Adds a clientId condition bound to customerId to the shared filters, so the cached query
        // covers the same customer as the API call.
        val query = filters.buildSqlQuery("appointments", "clientId = ?" to arrayOf(customerId))
        val appointmentsFromDB = dao.getClientAppointments(query).map { it.toDomain() }
        emit(Lce(content = appointmentsFromDB, isLoading = true))
        // appointmentsFromDB is kept so that the failure emission can fall back to the same cached
        // list.
        val result = fetchClientAppointments(barberId, customerId, filters)
            .onSuccess { dao.upsertAppointments(it) }
        emit(
            result.fold(
                success = { Lce(content = it) },
                failure = { exception -> Lce(content = appointmentsFromDB, error = exception) },
            )
        )
    }

    /**
     * The refunded appointment is returned but not written to the cache.
     */
    suspend fun refund(
        appointmentId: String,
        include: String = includeForAppointment,
    ): Try<Appointment> = api.refundAppointment(appointmentId, include)
        .map { it.toDomain() }

    companion object {
        private const val includeForAppointment = "barber,customer,appointment_service,customer.photos"
    }
}
