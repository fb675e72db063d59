/*
 * Room row describing a span of time blocked for one barber.
 */
package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * Keyed by id alone, so several rows may share a barber and times.
 */
@Entity("blocked_time")
data class BlockedTimeEntity(
    @PrimaryKey val id: String,
    val barberId: String,
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val description: String?,
    val isRecurring: Boolean
)
