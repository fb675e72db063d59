/*
 * Room row for one service booked in an appointment, keyed by its own id; appointmentId is indexed
 * so an appointment's services can be found or deleted together.
 */
package com.privovik.commander.data.features.appointments.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Duration

@Entity(
    tableName = "appointment_services",
)
data class AppointmentServiceEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(index = true) val appointmentId: String,
    @ColumnInfo val originalId: String,
    @ColumnInfo val name: String,
    @ColumnInfo val cost: Long,
    @ColumnInfo val duration: Duration,
    @ColumnInfo val description: String?
)
