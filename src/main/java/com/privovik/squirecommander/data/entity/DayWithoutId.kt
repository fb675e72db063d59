/*
 * Gives a plain data copy of a Day whose date is a string from DateUtils and whose id may be null.
 * fromDay() copies every field except forceSave, which stays null.
 */
package com.privovik.squirecommander.data.entity

import com.privovik.squirecommander.utils.DateUtils

data class DayWithoutId(var id: String? = null,
                        var day: String = "",
                        var wholeDay: Boolean? = null,
                        var startHour: Int = 0,
                        var startMinute: Int = 0,
                        var finishHour: Int = 0,
                        var finishMinute: Int = 0,
                        var forceSave: Boolean? = null ) {
    init {
        // An empty id means the day has no id yet
        if(this.id == ""){
            this.id = null
        }
    }

    companion object {
        /**
         * An empty Day id arrives here as null, because init also runs for this constructor call.
         */
        fun fromDay(day: Day): DayWithoutId {
            return DayWithoutId(id = day.id,
                    day =  DateUtils.dateToString(day.day),
                    wholeDay = day.wholeDay,
                    startHour = day.startHour,
                    startMinute = day.startMinute,
                    finishHour = day.finishHour,
                    finishMinute = day.finishMinute)
        }
    }
}
