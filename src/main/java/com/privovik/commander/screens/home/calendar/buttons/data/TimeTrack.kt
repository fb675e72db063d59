/*
 * Parcelable start time of a time track, whose duration runs from startedAt to UtcDateTime.now().
 */
package com.privovik.commander.screens.home.calendar.buttons.data

import android.os.Parcelable
import com.privovik.common.time.UtcDateTime
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeTrack(val startedAt: LocalDateTime) : Parcelable {

    fun duration(now: LocalDateTime): Duration = Duration.between(startedAt, UtcDateTime.now())
}
