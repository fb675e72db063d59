/*
 * Defines the JSON body of an appointment update, with Moshi generating its adapter from the
 * annotations.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.commander.screens.booking_flow.data.Confirmations
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any subset of keys can be read; wire names match the create
 * request's, and rescheduleAllRecurring exists only here.
 */
@JsonClass(generateAdapter = true)
class UpdateAppointmentRequest(
  @Json(name = "barberId") val barberId: String? = null,
  @Json(name = "rescheduleAllRecurring") val rescheduleAllRecurring: Boolean = false,
  @Json(name = "sendNotifications") val sendNotifications: Boolean = false,
  @Json(name = "dateTime") val selectedTime: UtcDateTime? = null,
  @Json(name = "appointment_service") val services: List<AppointmentServiceRequest>? = null,
  @Json(name = "customDuration") val customDurationApplied: Boolean = false,
  @Json(name = "duration") val customDuration: Int? = null,
  @Json(name = "customerNotes") val notes: String? = null,
  @Json(name = "confirmations") val confirmations: Confirmations? = null,
)
