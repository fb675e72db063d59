package com.privovik.commander.data.features.timesheet

import com.privovik.commander.data.features.timesheet.storage.BlockedTimeEntity
import com.privovik.commander.data.features.timesheet.storage.CalendarDayEntity
import com.privovik.commander.data.features.timesheet.storage.DayOffEntity
import com.privovik.commander.data.features.timesheet.storage.WorkdayEntity
import com.privovik.commander.screens.home.calendar.calendar.CalendarDay
import com.privovik.commander.screens.home.calendar.calendar.Workday
import com.privovik.common.time.ShopDateTime

/**
 * Maps [CalendarDay] from Domain model to Database model.
 */
private fun CalendarDay.toDb(barberId: String) = CalendarDayEntity(
    barberId,
    date,
    calendarHours
)

/**
 * Maps [CalendarDayEntity] from Database model to Domain model.
 */
private fun CalendarDayEntity.toDomain() = CalendarDay(
    calendarDay,
    day
)

/**
 * Maps [Workday] from Domain model to Database model.
 */
private fun Workday.toDb(barberId: String) = WorkdayEntity(
    barberId,
    date,
    workingHours
)

/**
 * Maps [WorkdayEntity] from Database model to Domain model.
 */
private fun WorkdayEntity.toDomain() = Workday(
    timePeriod,
    day
)

/**
 * Maps [BlockedTime] data model from Database model to Domain model.
 */
fun BlockedTimeEntity.toDomain(): BlockedTime = BlockedTime(
    id,
    ShopDateTime(start),
    ShopDateTime(end),
    description,
    isRecurring
)

/**
 * Maps [BlockedTime] Domain model to Database model.
 */
fun BlockedTime.toDb(barberId: String): BlockedTimeEntity {
    return BlockedTimeEntity(
        id,
        barberId,
        start.field,
        end.field,
        description,
        isRecurring
    )
}

/**
 * Maps [DayOff] from Domain model to Database model.
 */
fun DayOff.toDb(barberId: String) = DayOffEntity(
    barberId,
    date
)

/**
 * Maps [DayOffEntity] from Database model to Domain model.
 */
fun DayOffEntity.toDomain(): DayOff = DayOff(date = day)
