/*
 * Reads the barber's cached schedule between two dates, passing each date's field value as a
 * ShopDateTime at midnight, and wraps the result in a CachedResult message.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.UserBarber
import com.privovik.common.time.ShopDateTime
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope

suspend fun loadCacheEffect(
    scope: CoroutineScope,
    deps: Calendar.Dependencies,
    barber: UserBarber,
    from: LocalDate,
    to: LocalDate
) = Calendar.Msg.CachedResult(
    deps.timesheetRepository.getCachedSchedule(
        barber,
        ShopDateTime.of(from, LocalTime.MIDNIGHT).field,
        ShopDateTime.of(to, LocalTime.MIDNIGHT).field
    )
)
