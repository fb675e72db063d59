@file:JvmName("DayKt")

package com.privovik.commander.data.features.working_hours

import java.time.LocalDate
import java.time.LocalTime
import java.util.Objects

fun DayResponse.toDomain(): Day {
    val startLocalTime = LocalTime.of(startHour, startMinute)
    val endLocalTime = LocalTime.of(finishHour, finishMinute)
    return Day(
        id,
        day,
        startLocalTime,
        endLocalTime,
        description,
        isRecurring ?: false,
        Objects.hash(id, startLocalTime, endLocalTime)
    )
}

fun Day.toDto(): DayResponse {
    return DayResponse(
        id,
        day,
        startTime.hour,
        startTime.minute,
        endTime.hour,
        endTime.minute,
        description = description,
        isRecurring = isRecurring
    )
}

fun createDayOnRequest(date: LocalDate) = CreateDayRequest(
    day = date,
    wholeDay = false,
    startHour = 9,
    startMinute = 0,
    finishHour = 18,
    finishMinute = 0
)

fun createDayOffRequest(date: LocalDate) = CreateDayRequest(
    day = date,
    wholeDay = true,
    startHour = 0,
    startMinute = 0,
    finishHour = 0,
    finishMinute = 0
)
