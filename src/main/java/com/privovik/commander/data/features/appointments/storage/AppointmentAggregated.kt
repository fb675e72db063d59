package com.privovik.commander.data.features.appointments.storage

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills services with rows whose appointment_id equals this appointment's id.
 */
class AppointmentAggregated(
    @Embedded
    val appointment: AppointmentEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "appointment_id"
    )
    val services: List<AppointmentServiceEntity>
)
