/*
 * Mirrors the stored Weekday record as a plain value and copies all six fields across in both
 * directions, so a day's number, start and finish times and enabled flag come back unchanged after
 * a round trip.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.Weekday

/**
 * Every field defaults to zero or false, so WeekdayDomain() describes a disabled day with both
 * times at 0:00.
 */
data class WeekdayDomain(var weekday: Short = 0,
                         var startHour: Short = 0,
                         var startMinute: Short = 0,
                         var finishHour: Short = 0,
                         var finishMinute: Short = 0,
                         var enabled: Boolean = false) {
    companion object {
        fun fromWeekday(weekday: Weekday) = WeekdayDomain(
                weekday.weekDay,
                weekday.startHour,
                weekday.startMinute,
                weekday.finishHour,
                weekday.finishMinute,
                weekday.enabled
        )

        /**
         * Builds a new Weekday on each call rather than updating an existing record.
         */
        fun toWeekday(weekdayDomain: WeekdayDomain) =
                Weekday().apply {
                    this.enabled = weekdayDomain.enabled
                    this.weekDay = weekdayDomain.weekday
                    this.startHour = weekdayDomain.startHour
                    this.startMinute = weekdayDomain.startMinute
                    this.finishHour = weekdayDomain.finishHour
                    this.finishMinute = weekdayDomain.finishMinute
                }
    }
}
