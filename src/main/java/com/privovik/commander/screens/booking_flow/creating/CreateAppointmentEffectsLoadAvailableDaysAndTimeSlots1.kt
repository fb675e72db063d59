/*
 * Loads a barber's availability for a date range, requesting it in chunks fetched concurrently.
 * The chunk results are merged into one Try, with the first failure in chunk order taking
 * precedence. The merged days are then split into a set of selectable calendar days and a per-date
 * map of time slots. The result is wrapped, together with the services duration, in an
 * AvailabilityLoaded message.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.data.features.barbers.Time
import com.privovik.commander.screens.booking_flow.creating.data.CalendarDaysResult
import com.privovik.commander.screens.booking_flow.creating.widget.SquireCalendarDay
import com.privovik.common.time.LocalDateRange
import com.privovik.common.time.step
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.map
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Each request covers this many days from its own start date.
 */
private const val DAYS_IN_ONE_REQUEST = 30L

internal suspend fun CoroutineScope.loadAvailableDaysAndTimeSlotsEffect(
    deps: CreateAppointment.Deps,
    datesRange: LocalDateRange,
    servicesDuration: Int
): CreateAppointment.Msg.AvailabilityLoaded {
    // Availability is requested in parallel chunks of DAYS_IN_ONE_REQUEST days
    datesRange
        .step(DAYS_IN_ONE_REQUEST)
        .map { date ->
            async {
                // Each chunk asks for its start date up to 30 days later, sized for the given
                // services duration.
                deps.barberRepository.fetchAvailability(
                    deps.barber.id,
                    date,
                    date.plusDays(DAYS_IN_ONE_REQUEST),
                    servicesDuration
                )
            }
        }
        .awaitAll()
        .reduce { acc, next ->
            // The first failure wins, otherwise the day lists are concatenated
            when {
                // awaitAll keeps the order of the async calls, so acc always holds the earlier
                // chunks and the concatenated days stay in request order.
                acc is Try.Failure -> acc
                next is Try.Failure -> next
                else -> Try.Success((acc as Try.Success).value + (next as Try.Success).value)
            }
        }
        .map { days ->
            val availableDays = HashSet<SquireCalendarDay>()
            // The map is keyed by date, so if two chunks return the same date, the later one
            // overwrites the earlier entry.
            val timeSlots = HashMap<LocalDate, List<Time>>()
            days.forEach { day ->
                if (day.isAvailable) {
                    // A day is selectable if it is available, and it is flagged by whether at
                    // least one of its slots is working time.
                    val hasWorkingTimes = day.times.any { it.isWorkingTime }
                    availableDays.add(SquireCalendarDay(day.date, hasWorkingTimes))
                }
                // Slots are stored for every returned day, including unavailable ones.
                timeSlots[day.date] = day.times
            }
            // The duration travels with the result, so it records which duration the slots were
            // computed for.
            CalendarDaysResult(availableDays, timeSlots, servicesDuration)
        }.let {
            return CreateAppointment.Msg.AvailabilityLoaded(it)
        }
}
