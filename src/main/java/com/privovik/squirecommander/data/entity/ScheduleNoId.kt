/*
 * Copy of a Schedule without its id. fromSchedule copies both dates but shares the schedule's
 * workdays list rather than copying its entries.
 */
package com.privovik.squirecommander.data.entity

class ScheduleNoId {

    companion object {
        fun fromSchedule(schedule: Schedule): ScheduleNoId {
            val id = ScheduleNoId()

            id.startDate = schedule.startDate
            id.endDate = schedule.endDate
            id.workdays = schedule.workdays

            return id
        }
    }

    var startDate: String = ""
    var endDate: String? = null
    var workdays: List<Weekday> = emptyList()
}
