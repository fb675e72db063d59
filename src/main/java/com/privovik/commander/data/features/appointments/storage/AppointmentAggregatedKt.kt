/*
 * Turns an appointment row joined with its service rows into the domain Appointment, copying most
 * fields one to one. Stored times are wrapped back into ShopDateTime, the embedded client and
 * barber become domain objects only when present, and each service row is converted on its own.
 * Cost figures have no columns in storage, so they are rebuilt as zeros.
 */
@file:JvmName("AppointmentAggregatedKt")

package com.privovik.commander.data.features.appointments.storage

import com.privovik.commander.data.Name
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.barbers.Barber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.time.ShopDateTime

/**
 * Services come from the Room relation rather than the appointment row, so this is where they
 * rejoin the appointment; toDb writes the row without them.
 */
fun AppointmentAggregated.toDomain(): Appointment {
    return Appointment(
        id = appointment.id,
        shopId = appointment.shopId,
        dateTime = ShopDateTime(appointment.dateTime),
        endTime = ShopDateTime(appointment.endTime),
        isRecurring = appointment.isRecurring,
        status = appointment.status,
        recurringPeriod = appointment.recurringPeriod,
        client = appointment.client?.let {
            // Client and barber names are rebuilt from the separate first and last name columns,
            // and a null embedded object gives a null client or barber.
            Client(
                it.id, Name(it.firstName, it.lastName),
                notes = it.notes
            )
        },
        services = services.map { it.toDomain() },
        barber = appointment.barber?.let { barber ->
            Barber(id = barber.id, Name(barber.firstName, barber.lastName))
        },
        customerNotes = appointment.customerNotes,
        barberNotes = appointment.barberNotes,
        shopNotes = appointment.shopNotes,
        confirmationCode = appointment.confirmationCode,
        paymentStatus = appointment.paymentStatus,
        duration = appointment.duration,
        costs = Appointment.Costs(
            total = Appointment.Costs.Total(value = 0, withTips = 0),
            refund = Appointment.Costs.Refund(0, 0),
            services = Appointment.Costs.Services(0, 0, 0),
            tips = Appointment.Costs.Tips(0),
            discounts = Appointment.Costs.Discounts(0),
            promos = Appointment.Costs.Promos(0)
        ),
        saleId = appointment.saleId,
        paymentTypes = appointment.paymentTypes,
        waiver = appointment.waiver,
        noShow = appointment.noShow,
        bookedWithAnyBarber = appointment.bookedWithAnyBarber
    )
}
