/*
 * Shared calendar constants: step and duration values that the comments mark as minutes, and three
 * resource ids exposed as Java fields.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.R

object CalendarConsts {

    const val TIME_SECTION: Long = 60L
    const val TIME_LINES_STEP = 30 //in minutes
    const val SLOT_STEP: Int = 15 //in minutes
    const val MINUTES_PER_SCREEN: Int = 192

    const val DEFAULT_SERVICE_DURATION = 30 //in minutes

    @JvmField
    val TAG_ITEM = R.id.calendar_item
    @JvmField
    val TAG_PERIOD = R.id.calendar_time_period
    @JvmField
    val TAG_DATETIME_PERIOD = R.id.calendar_datetime_period


}
