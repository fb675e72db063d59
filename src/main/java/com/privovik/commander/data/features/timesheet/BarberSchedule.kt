/*
 * Moshi model of a barber's schedule: an id, the barber, a Workday, blocked times and appointment
 * items. The JSON key blockedTimes is bound to blockedTimeResponses.
 */
package com.privovik.commander.data.features.timesheet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BarberSchedule(
    @Json(name = "id")
    var id: String,
    @Json(name = "barber")
    var barber: BarberDto,
    @Json(name = "workday")
    var workday: Workday,
    @Json(name = "blockedTimes")
    var blockedTimeResponses: List<BlockedTimeResponse>,
    @Json(name = "appointmentItems")
    var appointmentItems: List<AppointmentItem>
)
