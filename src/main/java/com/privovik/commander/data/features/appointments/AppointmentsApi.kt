/*
 * Declares the Retrofit endpoints for fetching, listing, creating, validating, updating,
 * cancelling and refunding appointments, each as a suspend call wrapped in Try. Most calls take an
 * include query naming the related records the server embeds in the returned AppointmentDto.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppointmentsApi {
    @GET("appointment/{id}")
    suspend fun getAppointment(
        @Path("id") appointmentId: String,
        @Query("include") additionalFields: String,
    ): Try<AppointmentDto>

    /**
     * Entries in filters are added as extra query parameters alongside barberId and customerId.
     */
    @GET("appointment")
    suspend fun getCustomerAppointments(
        @Query("barberId") barberId: String,
        @Query("customerId") clientId: String,
        @Query("include") additionalFields: String,
        @QueryMap filters: Map<String, String>
    ): Try<List<AppointmentDto>>

    /**
     * Unless the caller passes another value, creation requests this fixed include list.
     */
    @POST("appointment")
    suspend fun createAppointment(
        @Body body: CreateAppointmentRequest,
        @Query("include") additionalFields: String = "barber,appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,shop.staticMap,discount,promos.customer_promo.promo,refunds",
    ): Try<AppointmentDto>

    /**
     * The response body is not read; the caller gets only the Try outcome.
     */
    @POST("appointment/validate")
    suspend fun validateAppointmentPromoCode(
        @Body body: ValidatePromoCodeRequest,
    ): Try<Unit>

    @PUT("appointment/{id}")
    suspend fun updateAppointment(
        @Path("id") appointmentId: String,
        @Body body: UpdateAppointmentRequest,
        @Query("include") additionalFields: String,
    ): Try<AppointmentDto>

    @POST("appointment/{id}/cancel")
    suspend fun cancelAppointment(
        @Path("id") appointmentId: String,
        @Body body: CancelAppointmentRequest,
        @Query("include") additionalFields: String,
    ): Try<AppointmentDto>

    /**
     * The refund call sends no request body; only the path id selects the appointment.
     */
    @POST("appointment/{id}/refund")
    suspend fun refundAppointment(
        @Path("id") appointmentId: String,
        @Query("include") additionalFields: String,
    ): Try<AppointmentDto>
}
