package com.privovik.squirecommander.data.entity

import io.realm.RealmObject

/**
 * Represents day of week
 */
open class Weekday : RealmObject() {

    /**
     * Not a key: each schedule stores its own row for each day of the week.
     */
    var weekDay: Short = 0
    var enabled: Boolean = false
    var startHour: Short = 0
    var startMinute: Short = 0
    var finishHour: Short = 0
    var finishMinute: Short = 0
}
