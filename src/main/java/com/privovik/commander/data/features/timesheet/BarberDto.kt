/*
 * Moshi model of a barber with id, first name and last name, all required and mutable.
 */
package com.privovik.commander.data.features.timesheet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BarberDto(
        @Json(name = "id")
        var id: String,
        @Json(name = "firstName")
        var firstName: String,
        @Json(name = "lastName")
        var lastName: String
)
