/*
 * Holds the body of a request to create an appointment, which Moshi turns to and from JSON through
 * an adapter it generates for this class; the customer notes, the custom duration and whether it
 * is applied are optional and have defaults.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.commander.screens.booking_flow.data.Confirmations
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAppointmentRequest (
        @Json(name = "barberId")
        val barberId: String,
        @Json(name = "customerId")
        val customerId: String,
        @Json(name = "appointment_service")
        val services: List<AppointmentServiceRequest>,
        @Json(name = "customDuration")
        val customDurationApplied: Boolean = false,
        @Json(name = "duration")
        val customDuration: Int? = null,
        @Json(name = "dateTime")
        val selectedTime: UtcDateTime,
        @Json(name = "sendNotifications")
        val sendNotifications: Boolean,
        @Json(name = "isRecurring")
        val isRecurring: Boolean,
        @Json(name = "recurrEveryNumDays")
        val countDaysForRecurring: Int,
        @Json(name = "customerNotes")
        val notes: String? = null,
        @Json(name = "confirmations")
        val confirmations: Confirmations,
        @Json(name = "forceSave")
        val forceSave: Boolean
)
