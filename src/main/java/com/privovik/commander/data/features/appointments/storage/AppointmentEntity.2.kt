package com.privovik.commander.data.features.appointments.storage

import com.privovik.commander.data.features.appointments.Appointment

/**
 * Flattens the appointment into its row. Client and barber keep only their id and names, and the
 * client also keeps notes. Either stays null when absent. Services are not part of the row; they
 * go to appointment_services under this id.
 */
internal fun Appointment.toDb(): AppointmentEntity {
    return AppointmentEntity(
        id = this.id,
        client = this.client?.let { client ->
            AppointmentClient(
                id = client.id,
                firstName = client.name.firstName,
                lastName = client.name.lastName,
                notes = client.notes,
            )
        },
        barber = this.barber?.let { barber ->
            AppointmentBarber(
                id = barber.id,
                firstName = barber.name.firstName,
                lastName = barber.name.lastName,
            )
        },
        shopId = this.shopId,
        dateTime = this.dateTime.field,
        endTime = this.endTime.field,
        isRecurring = this.isRecurring,
        status = this.status,
        recurringPeriod = this.recurringPeriod,
        customerNotes = this.customerNotes,
        barberNotes = this.barberNotes,
        shopNotes = this.shopNotes,
        duration = this.duration,
        confirmationCode = this.confirmationCode,
        paymentStatus = this.paymentStatus,
        saleId = this.saleId,
        paymentTypes = this.paymentTypes,
        waiver = this.waiver,
        noShow = this.noShow,
        barberIsAnyone = this.bookedWithAnyBarber
    )
}
