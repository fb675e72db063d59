/*
 * Declares the Retrofit call for one barber's timesheet, with the barber id and both dates in the
 * URL path, returning a Try of DayInfo list.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.common.trymonad.Try
import java.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Path

interface TimesheetApi {

    @GET("barber/{id}/timesheet/{from}/{to}")
    suspend fun getBarberTimesheet(
        @Path("id") barberId: String,
        @Path("from") from: LocalDate,
        @Path("to") to: LocalDate
    ): Try<List<DayInfo>>
}
