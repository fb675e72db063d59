/*
 * Builds a schedule update body from the schedules plus lists of days off and days on. Each Day is
 * turned into a DayWithoutId while the object is constructed, and its date becomes a string
 * through DateUtils.
 */
package com.privovik.squirecommander.network.models

import com.privovik.squirecommander.data.entity.Day
import com.privovik.squirecommander.data.entity.DayWithoutId
import com.privovik.squirecommander.data.entity.Schedule
import com.privovik.squirecommander.utils.DateUtils

class UpdateScheduleRequest(
        val schedules: Array<Schedule>,
        days_off: List<Day>,
        days_on: List<Day>) {

    /**
     * Inside this initializer, days_off still names the constructor parameter. The incoming Day
     * list is mapped and only the converted list is stored, keeping the input's order and length.
     */
    val days_off: List<DayWithoutId> = days_off.map { this.fromDay(it) }
    val days_on: List<DayWithoutId> = days_on.map { this.fromDay(it) }

    private fun fromDay(day: Day): DayWithoutId {
        // The id and hour and minute fields are copied unchanged. Only day is converted, through
        // DateUtils.dateToString.
        return DayWithoutId(day.id, DateUtils.dateToString(day.day), day.wholeDay,
                day.startHour, day.startMinute, day.finishHour, day.finishMinute)
    }
}
