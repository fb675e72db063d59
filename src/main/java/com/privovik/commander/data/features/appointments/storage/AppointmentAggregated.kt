package com.privovik.commander.data.features.appointments.storage

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills services with rows whose appointmentId equals this appointment's id.
 */
class AppointmentAggregated(
    @Embedded
    val appointment: AppointmentEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "appointmentId"
    )
    val services: List<AppointmentServiceEntity>
)
