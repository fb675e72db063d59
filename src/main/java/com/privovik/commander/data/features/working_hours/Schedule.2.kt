package com.privovik.commander.data.features.working_hours

import java.time.LocalTime

/**
 * A null id throws NullPointerException. Days are sorted in DayOfWeek order, Monday first,
 * whatever order workdays had.
 */
fun ScheduleDto.fromDto() : Schedule {
    return Schedule(
        id = this.id!!,
        startDate = this.startDate,
        endDate = this.endDate,
        days = this.workdays.map { it.fromDto() }.sortedBy { it.dayOfWeek },
    )
}

fun ScheduleDto.Weekday.fromDto() : Schedule.WeekDay {
    return Schedule.WeekDay(
        dayOfWeek = this.weekDay,
        startTime = LocalTime.of(this.startHour, this.startMinute),
        finishTime = LocalTime.of(this.finishHour, this.finishMinute),
        isEnabled = this.enabled,
    )
}

fun Schedule.toDto(): ScheduleDto {
    return ScheduleDto(
        id = this.id,
        startDate = this.startDate,
        endDate = this.endDate,
        workdays = this.days.map { it.toDto() },
    )
}

fun Schedule.WeekDay.toDto(): ScheduleDto.Weekday {
    return ScheduleDto.Weekday(
        weekDay = dayOfWeek,
        startHour = startTime.hour,
        startMinute = startTime.minute,
        finishHour = finishTime.hour,
        finishMinute = finishTime.minute,
        enabled = isEnabled,
    )
}
