package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Represents day of week
 */
open class Weekday : RealmObject() {

    /**
     * Primary key, so at most one stored Weekday exists per weekDay value.
     */
    @PrimaryKey
    var weekDay: Short = 0
    var enabled: Boolean = false
    var startHour: Short = 0
    var startMinute: Short = 0
    var finishHour: Short = 0
    var finishMinute: Short = 0
}
