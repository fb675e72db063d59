/*
 * Converts in both directions between the stored Schedule and the plain ScheduleDomain value,
 * passing each workday through WeekdayDomain's converters. A missing end date is an empty string
 * on the domain side and null on the stored side.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.Schedule
import com.privovik.squirecommander.data.entity.Weekday
import io.realm.RealmList

data class ScheduleDomain(var id: String,
                          var startDate: String,
                          var endDate: String,
                          var workdays: List<WeekdayDomain>,
                          var daysOn: List<DayDomain>? = null,
                          var daysOff: List<DayDomain>? = null) {
    companion object {
        /**
         * Only id, dates and workdays are read, so daysOn and daysOff stay null on the result.
         */
        fun fromSchedule(schedule: Schedule) = ScheduleDomain(
                schedule.id,
                schedule.startDate,
                schedule.endDate ?: "",
                schedule.workdays.map { w -> WeekdayDomain.fromWeekday(w) }
        )

        fun toSchedule(scheduleDomain: ScheduleDomain) = Schedule().apply {
            workdays = RealmList<Weekday>().apply {
                addAll(scheduleDomain.workdays.map { w -> WeekdayDomain.toWeekday(w) })
            }
            id = scheduleDomain.id
            startDate = scheduleDomain.startDate
            // An empty or whitespace-only end date is stored as null, undoing the mapping from
            // null done in fromSchedule.
            endDate = if (scheduleDomain.endDate.isBlank()) {
                null
            } else scheduleDomain.endDate
        }
    }
}
