/*
 * Working day entry shown in the appointment list through ApptListItem, holding a date plus start
 * and finish hour and minute. The companion converts to and from the data-layer Day and, for
 * DayWithoutId, writes the date as a string via DateUtils. startTime and endTime are formatted
 * lazily from the hour and minute fields.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.Day
import com.privovik.squirecommander.data.entity.DayWithoutId
import com.privovik.squirecommander.utils.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

data class DayDomain(
    var id: String,
    var day: Date,
    var wholeDay: Boolean?,
    var startHour: Int,
    var startMinute: Int,
    var finishHour: Int,
    var finishMinute: Int
) : ApptListItem {

    /**
     * Computed once on first read; later changes to startHour or startMinute do not update it, and
     * the same holds for endTime.
     */
    val startTime: String by lazy {
        DateUtils.getTime(startHour, startMinute)
    }

    val endTime: String by lazy {
        DateUtils.getTime(finishHour, finishMinute)
    }

    override val itemId: String get() = id

    override val date: String get() = DateUtils.getDate(day)

    /**
     * With onlyDay the stored date is returned; otherwise the date is copied into a default-zone
     * Calendar and its hour and minute replaced, e.g. startHour 9, startMinute 30 gives that date
     * at 09:30 with seconds kept.
     */
    override fun getDateInDate(onlyDay: Boolean): Date {

        return if (onlyDay) day
        else {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = day
            calendar.set(Calendar.HOUR_OF_DAY, startHour)
            calendar.set(Calendar.MINUTE, startMinute)
            calendar.time
        }
    }

    /**
     * The time zone argument is ignored here and in getFullTimeForTimezone.
     */
    override fun getDayForTimezone(timeZone: TimeZone): Date {
        return day
    }

    override fun getFullTimeForTimezone(timeZone: TimeZone): Date {
        return getDateInDate()
    }

    companion object {
        fun fromDay(day: Day): DayDomain {
            return DayDomain(
                id = day.id,
                day = day.day,
                wholeDay = day.wholeDay,
                startHour = day.startHour,
                startMinute = day.startMinute,
                finishHour = day.finishHour,
                finishMinute = day.finishMinute
            )
        }

        fun toDay(dayDomain: DayDomain): Day {
            return Day(
                id = dayDomain.id,
                day = dayDomain.day,
                wholeDay = dayDomain.wholeDay,
                startHour = dayDomain.startHour,
                startMinute = dayDomain.startMinute,
                finishHour = dayDomain.finishHour,
                finishMinute = dayDomain.finishMinute
            )
        }

        /**
         * Unlike toDay, the date becomes a string; id is still copied.
         */
        fun toDayWithoutId(day: DayDomain): DayWithoutId {
            return DayWithoutId(
                id = day.id,
                day = DateUtils.dateToString(day.day),
                wholeDay = day.wholeDay,
                startHour = day.startHour,
                startMinute = day.startMinute,
                finishHour = day.finishHour,
                finishMinute = day.finishMinute
            )
        }
    }
}
