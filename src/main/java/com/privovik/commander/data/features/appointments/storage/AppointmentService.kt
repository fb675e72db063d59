/*
 * Converts between stored appointment service rows and domain services, copying each field as is.
 */
package com.privovik.commander.data.features.appointments.storage

import com.privovik.commander.data.features.appointments.Appointment.Service

internal fun AppointmentServiceEntity.toDomain(): Service {
    return Service(
        id = this.id,
        originalId = this.originalId,
        name = this.name,
        cost = this.cost,
        duration = this.duration,
        description = this.description,
    )
}

internal fun Service.toDb(appointmentId: String): AppointmentServiceEntity {
    return AppointmentServiceEntity(
        id = this.id,
        appointmentId = appointmentId,
        originalId = this.originalId,
        name = this.name,
        cost = this.cost,
        duration = this.duration,
        description = this.description,
    )
}
