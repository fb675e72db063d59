/*
 * Formats a minute count as localized text in minutes only, whole hours, or hours plus minutes.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import com.privovik.commander.R
import com.privovik.resources.Text

object BookingTimeFormatter {

    fun format(durationInMinutes: Int): Text {
        val minutes = durationInMinutes % 60
        val hours = durationInMinutes / 60
        // For example, 45 gives the minutes form, 120 gives hours 2, and 135 gives hours 2 with
        // minutes 15.
        return when {
            hours == 0 -> Text.ResText(R.string.time_in_mins, listOf(durationInMinutes))
            minutes == 0 -> Text.ResText(R.string.time_in_hours, listOf(hours))
            else -> Text.ResText(R.string.time_in_hours_and_mins, listOf(hours, minutes))
        }
    }
}
