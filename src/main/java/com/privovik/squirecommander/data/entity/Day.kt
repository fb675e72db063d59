/*
 * Holds a Realm record of a working day with start and finish times. getDayWithStartTime() sets
 * only the hour and minute, in the default timezone, and keeps the date's seconds.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

open class Day(@PrimaryKey var id: String = "",
                var day: Date = Date(),
                var wholeDay: Boolean? = null,
                var startHour: Int = 0,
                var startMinute: Int = 0,
                var finishHour: Int = 0,
                var finishMinute: Int = 0) : RealmObject() {
    fun getDayWithStartTime(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = this.day
        calendar.set(Calendar.HOUR_OF_DAY, this.startHour)
        calendar.set(Calendar.MINUTE, this.startMinute)
        return calendar.time
    }
}
