/*
 * Declares Retrofit suspend endpoints for a barber's weekly schedules and for single days off and
 * days on, each path scoped by the barberId segment. Every call's return type is declared as Try
 * of the response body, or Try<Unit> where no body is mapped.
 */
package com.privovik.commander.data.features.working_hours

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ScheduleApi {

    @GET("barber/{barberId}/schedule")
    suspend fun getAllSchedules(@Path(value = "barberId") barberId: String): Try<List<ScheduleDto>>

    /**
     * ScheduleDto.id is nullable, so a schedule can be posted before it has an id.
     */
    @POST("barber/{barberId}/schedule")
    suspend fun createSchedule(
        @Path("barberId") barberId: String,
        @Body scheduleDto: ScheduleDto
    ): Try<ScheduleDto>

    /**
     * The schedule id is bound to the path on its own, apart from the id field inside the DTO
     * body.
     */
    @PUT("barber/{barberId}/schedule/{scheduleId}")
    suspend fun updateSchedule(
        @Path("barberId") barberId: String,
        @Path("scheduleId") scheduleId: String,
        @Body scheduleDto: ScheduleDto
    ): Try<ScheduleDto>

    /**
     * The include=days_on query is fixed in the relative URL, and this PUT targets the barber
     * resource itself rather than a days-on path.
     */
    @PUT("barber/{barberId}?include=days_on")
    suspend fun updateDaysOn(
        @Path(value = "barberId") barberId: String,
        @Body body: UpdateDaysOnRequest
    ): Try<Unit>

    @GET("barber/{barberId}/days-off")
    suspend fun getDaysOff(
        @Path(value = "barberId") barberId: String
    ): Try<List<DayResponse>>

    @GET("barber/{barberId}/days-on")
    suspend fun getDaysOn(
        @Path(value = "barberId") barberId: String
    ): Try<List<DayResponse>>

    @POST("barber/{barberId}/days-off")
    suspend fun createDayOff(
        @Path(value = "barberId") barberId: String,
        @Body request: CreateDayRequest
    ): Try<DayResponse>

    @POST("barber/{barberId}/days-on")
    suspend fun createDayOn(
        @Path(value = "barberId") barberId: String,
        @Body request: CreateDayRequest
    ): Try<DayResponse>

    @DELETE("barber/{barberId}/days-off/{id}")
    suspend fun deleteDayOff(
        @Path(value = "barberId") barberId: String,
        @Path(value = "id") dayId: String
    ): Try<Unit>

    @DELETE("barber/{barberId}/days-on/{id}")
    suspend fun deleteDayOn(
        @Path(value = "barberId") barberId: String,
        @Path(value = "id") dayId: String
    ): Try<Unit>

    /**
     * The path placeholder is dayId, bound to the dayOffId parameter; in this interface only days
     * off have an update endpoint.
     */
    @PUT("barber/{barberId}/days-off/{dayId}")
    suspend fun updateDayOff(
        @Path("barberId") barberId: String,
        @Path("dayId") dayOffId: String,
        @Body body: UpdateDayOffRequest
    ): Try<DayResponse>
}
