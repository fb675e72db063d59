/*
 * Moves a barber's timesheet between the network API, a cache and the calendar screen's domain
 * model. fetchSchedule asks TimesheetApi for a day-by-day list for one barber over a date range.
 * On success, timesheetResponseToDomain turns that list into a Timesheet of appointments, blocked
 * times, days off, calendar hours and working hours; a failure is passed on unchanged.
 * getCachedSchedule and cacheSchedule only forward to TimesheetCache, so callers decide when
 * fetched data is stored.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.commander.data.features.appointments.toDomain
import com.privovik.commander.screens.home.calendar.calendar.CalendarDay
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.Timesheet
import com.privovik.common.time.UtcDateTime
import com.privovik.common.trymonad.Try
import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject

class TimesheetRepository @Inject constructor(
    private val api: TimesheetApi,
    private val timesheetCache: TimesheetCache
) {

    suspend fun getCachedSchedule(
        barber: UserBarber,
        from: ZonedDateTime,
        to: ZonedDateTime
    ): Timesheet {
        return timesheetCache.get(barber, from, to)
    }

    suspend fun cacheSchedule(barberId: String, timesheet: Timesheet) {
        timesheetCache.put(barberId, timesheet)
    }

    suspend fun fetchSchedule(barberId: String,
                                     from: LocalDate,
                                     to: LocalDate): Try<Timesheet> {

        val responseTry = api.getBarberTimesheet(barberId, from, to)
        // The result is rewrapped because the success type changes from a list of DayInfo to
        // Timesheet, while the failure keeps its original error.
        return when (responseTry) {
            is Try.Success -> Try.Success(timesheetResponseToDomain(barberId, responseTry.value, from, to))
            is Try.Failure -> Try.Failure(responseTry.error)
        }

    }

    private fun timesheetResponseToDomain(barberId: String,
                                          resp: List<DayInfo>,
                                          from: LocalDate,
                                          to: LocalDate): Timesheet {

        // Collects every distinct barber id across all days; for example, two days that both list
        // id "b1" yield ["b1"].
        val barbersIds = resp.asSequence()
            .map { dayInfo -> dayInfo.barbers.asSequence().map { it.id }.distinct() }
            .reduce { acc, seq -> acc + seq }
            .distinct()
            .toList()

        // Both checks throw IllegalArgumentException inside fetchSchedule, outside the returned
        // Try, when the response holds several barbers or a barber other than barberId; a response
        // with no barber on any day passes both.
        require(barbersIds.size <= 1) { "Only up to one barber data is expected" }
        require(barbersIds.isEmpty() || barbersIds.first() == barberId) { "Another barber data is expected" }

        val someBarber = resp.firstOrNull { it.barbers.isNotEmpty() }

        // The barber from the first day that lists one is copied onto every appointment, or null
        // is used when no day lists a barber.
        val barber = someBarber?.barbers?.first()?.barber?.let {
            AppointmentDto.Barber(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName
            )
        }

        val appointments = resp
            .flatMap { it.barbers.firstOrNull()?.appointmentItems ?: listOf() }
            .map { it.appointment.copy(barber = barber).toDomain() }

        // Only the first barber entry of each day is read, and distinct removes entries equal
        // under BlockedTime's equals, so one block repeated across days is kept once.
        val blockedTimes = resp
            .flatMap {
                it.barbers.firstOrNull()?.blockedTimeResponses ?: listOf()
            }
            .map {
                BlockedTime(
                    it.id,
                    it.start.toShopDateTime(),
                    it.end.toShopDateTime(),
                    it.description,
                    it.isRecurring
                )
            }
            .distinct()

        // A day with no barber entry counts as a day off, dated by the start of its calendar
        // period.
        val dayOffs = resp.filter { it.barbers.isEmpty() }
            .map {
                DayOff(it.calendar.start.toLocalDate())
            }

        val calendarDays = resp.map {
            CalendarDay(createTimePeriod(it.calendar.start, it.calendar.end), it.date)
        }

        // The !! calls below rely on isWorkingDay, which passes only when start and end are both
        // non-null.
        val workdays = resp.flatMap {
            it.barbers
        }
            .map { barber -> barber.workday }
            .filter { it.isWorkingDay() }
            .map {
                com.privovik.commander.screens.home.calendar.calendar.Workday(
                    createTimePeriod(it.start!!, it.end!!),
                    it.start!!.toLocalDate()
                )
            }


        return Timesheet(
            appointments,
            blockedTimes,
            dayOffs,
            calendarDays,
            workdays,
            from, to
        )


    }

    /**
     * Only the time of day in shop time is kept, so the date part of start and end is dropped.
     */
    private fun createTimePeriod(start: UtcDateTime, end: UtcDateTime) : TimePeriod {
        val startTime = start.toShopDateTime().toLocalTime()
        val endTime = end.toShopDateTime().toLocalTime()
        return TimePeriod(startTime, endTime)
    }

}
