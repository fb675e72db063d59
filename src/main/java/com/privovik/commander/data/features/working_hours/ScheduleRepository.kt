/*
 * Wraps a schedule API for one barber, turning its DTO results into domain Schedule and Day values
 * and passing failures on with the same error. Most methods follow one pattern: build a request,
 * call the api, then map the value on Try.Success or rebuild a Try.Failure around the same error.
 * getSchedulesWithDays runs the schedule, working-day and whole-day-off reads concurrently and
 * merges them into one Schedules value. The class holds no state besides the injected api, so its
 * calls need no particular order.
 */
package com.privovik.commander.data.features.working_hours

import com.privovik.commander.screens.booking_flow.data.ConfirmationMessage
import com.privovik.commander.screens.booking_flow.data.toRequest
import com.privovik.common.trymonad.Try
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ScheduleRepository @Inject constructor(private val api: ScheduleApi) {

    suspend fun updateSchedule(barberId: String, schedule: Schedule): Try<Schedule> {
        // The failure is rebuilt with the same error so its type parameter becomes Schedule;
        // nothing else about it changes.
        return when (val result = api.updateSchedule(barberId, schedule.id, schedule.toDto())) {
            is Try.Success -> Try.Success(result.value.fromDto())
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    /**
     * Blocks a time range on one date by creating a day-off record. A non-null
     * countDaysForRecurring sets isRecurring and sends the count, while null sends a one-off
     * block.
     */
    suspend fun blockTime(
            barberId: String,
            date: LocalDate,
            startTime: LocalTime,
            endTime: LocalTime,
            wholeDay: Boolean,
            countDaysForRecurring: Int?,
            description: String?,
            confirmationMessage: ConfirmationMessage
    ): Try<Day> {
        // Times are split into hour and minute fields, so seconds are dropped; for example,
        // 09:30:45 goes out as startHour 9 and startMinute 30.
        val result = api.createDayOff(
                barberId,
                CreateDayRequest(
                        day = date,
                        wholeDay = wholeDay,
                        startHour = startTime.hour,
                        startMinute = startTime.minute,
                        finishHour = endTime.hour,
                        finishMinute = endTime.minute,
                        isRecurring = countDaysForRecurring != null,
                        countDaysForRecurring = countDaysForRecurring,
                        description = description,
                        confirmations = confirmationMessage.toRequest()
                )
        )
        return when (result) {
            is Try.Success -> Try.Success(result.value.toDomain())
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    /**
     * Edits an existing blocked range chosen by dayId; unlike blockTime it sends no date, wholeDay
     * or recurrence count, and updateAllRecurring is passed as given.
     */
    suspend fun updateBlockedTime(
            barberId: String,
            dayId: String,
            startTime: LocalTime,
            endTime: LocalTime,
            description: String?,
            updateAllRecurring: Boolean,
            confirmationMessage: ConfirmationMessage
    ): Try<Day> {
        val result = api.updateDayOff(
                barberId,
                dayId,
                UpdateDayOffRequest(
                        startHour = startTime.hour,
                        startMinute = startTime.minute,
                        finishHour = endTime.hour,
                        finishMinute = endTime.minute,
                        description = description,
                        updateAllRecurring = updateAllRecurring,
                        confirmations = confirmationMessage.toRequest()
                )
        )
        return when (result) {
            is Try.Success -> Try.Success(result.value.toDomain())
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    /**
     * The whole set goes in one request, and the api's Try<Unit> is returned without mapping.
     */
    suspend fun updateDaysOn(barberId: String, days: Set<Day>): Try<Unit> {
        return api.updateDaysOn(barberId, UpdateDaysOnRequest(days.map { it.toDto() }))
    }

    suspend fun createSchedule(barberId: String, schedule: Schedule): Try<Schedule> {
        // copy(id = null) clears the id so the create request carries none from the given
        // schedule.
        return when (val result = api.createSchedule(barberId, schedule.toDto().copy(id = null))) {
            is Try.Success -> Try.Success(result.value.fromDto())
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    suspend fun createDayOn(barberId: String, date: LocalDate): Try<Day> {
        return when (val result = api.createDayOn(barberId, createDayOnRequest(date))) {
            is Try.Success -> Try.Success(result.value.toDomain())
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    suspend fun createDayOff(barberId: String, date: LocalDate): Try<Day> {
        return when (val result = api.createDayOff(barberId, createDayOffRequest(date))) {
            is Try.Success -> Try.Success(result.value.toDomain())
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    suspend fun deleteDayOff(barberId: String, dayId: String): Try<Unit> {
        return api.deleteDayOff(barberId, dayId)
    }

    suspend fun deleteDayOn(barberId: String, dayId: String): Try<Unit> {
        return api.deleteDayOn(barberId, dayId)
    }

    /**
     * Days are sorted by day before toSet, which in the Kotlin standard library keeps that order
     * and drops days that are equal.
     */
    internal suspend fun getDaysOn(barberId: String): Try<Set<Day>> {
        return when (val result = api.getDaysOn(barberId)) {
            is Try.Success -> Try.Success(result.value.map { it.toDomain() }.sortedBy { it.day }.toSet())
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    /**
     * Sorts by startDate and returns the earliest as first and the next as second, or null when
     * only one exists; any further schedules are dropped.
     */
    suspend fun getAllSchedules(barberId: String): Try<Pair<Schedule, Schedule?>> {
        return when (val result = api.getAllSchedules(barberId)) {
            is Try.Success -> {
                val schedules =
                        result.value
                                .map { it.fromDto() }
                                .sortedBy { it.startDate }
                // schedules[0] needs at least one schedule from the api; an empty list throws
                // IndexOutOfBoundsException here.
                Try.Success(Pair(schedules[0], schedules.getOrNull(1)))
            }
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    internal suspend fun getDaysOff(barberId: String): Try<Set<Day>> {
        return when (val result = api.getDaysOff(barberId)) {
            is Try.Success -> Try.Success(
                    result.value.filter { it.wholeDay == true }.map { it.toDomain() }.sortedBy { it.day }.toSet()
            )
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    /**
     * The Failure casts below are unchecked because Try's type argument is erased at runtime; a
     * Failure is reinterpreted as Try<Schedules> rather than rebuilt.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSchedulesWithDays(barberId: String): Try<Schedules> =
            coroutineScope {
                // All three reads start before any is awaited, so they run concurrently;
                // coroutineScope waits for all of them and cancels the rest if one throws.
                val scheduleCall = async { getAllSchedules(barberId) }
                val daysOnCall = async { getDaysOn(barberId) }
                val daysOffCall = async { getDaysOff(barberId) }
                // Awaiting one after another does not serialize the work, so the total time is
                // about that of the slowest read.
                val scheduleResponse = scheduleCall.await()
                val daysOnResponse = daysOnCall.await()
                val daysOffResponse = daysOffCall.await()
                // The first failure, checked in this order, is returned unchanged
                when {
                    scheduleResponse is Try.Failure -> scheduleResponse as Try<Schedules>
                    daysOnResponse is Try.Failure -> daysOnResponse as Try<Schedules>
                    daysOffResponse is Try.Failure -> daysOffResponse as Try<Schedules>
                    else -> {
                        // These casts hold because every Failure case was returned by the branches
                        // above.
                        val schedules = (scheduleResponse as Try.Success).value
                        val daysOn = (daysOnResponse as Try.Success).value
                        val daysOff = (daysOffResponse as Try.Success).value
                        Try.Success(
                                Schedules(
                                        schedules.first,
                                        schedules.second,
                                        daysOn,
                                        daysOff
                                )
                        )
                    }
                }
            }
}
