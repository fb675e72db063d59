package com.privovik.commander.data.features.appointments

import com.privovik.commander.R
import com.privovik.commander.data.Name
import com.privovik.commander.data.features.barbers.Barber
import com.privovik.commander.data.features.barbers.toDomain
import com.privovik.commander.screens.clients.data.Client
import com.privovik.resources.Text

/**
 * A null waiver becomes false. paymentTypes comes from the nested payment object and falls back to
 * the top-level list only when payment or its list is null. The barber is built here directly from
 * its id and name.
 */
fun AppointmentDto.toDomain() = Appointment(
    id = id,
    shopId = shopId,
    dateTime = dateTime.toShopDateTime(),
    endTime = endTime.toShopDateTime(),
    isRecurring = isRecurring,
    status = status,
    recurringPeriod = recurringPeriod,
    barber = barber?.let { Barber(id = it.id, name = Name(it.firstName, it.lastName)) },
    client = customer?.toDomain(),
    customerNotes = customerNotes,
    barberNotes = barberNotes,
    shopNotes = shopNotes,
    services = services.map { it.toDomain() },
    duration = duration,
    confirmationCode = confirmationCode,
    paymentStatus = toDomainPaymentStatus(),
    costs = toDomainCosts(),
    saleId = saleId,
    paymentTypes = payment?.paymentTypes ?: paymentTypes,
    waiver = waiver ?: false,
    noShow = noShow,
    bookedWithAnyBarber = bookedWithAnyBarber,
)

/**
 * A null isPrepaidOnly flag is treated as false.
 */
private fun AppointmentDto.Customer.toDomain() = Client(
    id = id,
    name = Name(
        firstName = firstName,
        lastName = lastName,
    ),
    email = email,
    phone = phone,
    notes = notes,
    isPrepaidOnly = isPrepaidOnly ?: false,
    photos = photos.map { it.toDomain() },
)

private fun AppointmentDto.Service.toDomain() = Appointment.Service(
    id = id,
    originalId = originalId,
    name = name,
    cost = cost,
    duration = duration,
    description = description,
)

private fun AppointmentDto.toDomainCosts(): Appointment.Costs {
    // A missing costs block is replaced with emptyCosts, so the nested services, tips, discounts
    // and promos reads below need no null checks. Total and refund come from top-level DTO fields
    // instead.
    val costs = costs ?: emptyCosts()
    return Appointment.Costs(
        total = Appointment.Costs.Total(
            value = totalCost,
            withTips = totalWithTip
        ),
        refund = Appointment.Costs.Refund(
            value = refundedAmount,
            remainder = maxRefundAmount
        ),
        services = Appointment.Costs.Services(
            totalWithTaxes = costs.services.totalWithTaxes,
            totalWithoutTaxes = costs.services.totalWithoutTaxes,
            totalTaxes = costs.services.totalTaxes,
        ),
        tips = Appointment.Costs.Tips(
            amount = costs.tips.amount
        ),
        discounts = Appointment.Costs.Discounts(
            total = costs.discounts.total
        ),
        promos = Appointment.Costs.Promos(
            total = costs.promos.total
        ),
    )
}

private fun AppointmentDto.toDomainPaymentStatus(): Appointment.PaymentStatus {
    // A positive refunded amount with a non-zero refundable maximum is reported as a partial refund.
    return when {
        // A status already reported as PartiallyRefunded is kept as it is.
        paymentStatus == Appointment.PaymentStatus.PartiallyRefunded -> paymentStatus
        // For example, refundedAmount 5 with maxRefundAmount 20 yields PartiallyRefunded whatever
        // the server sent. A maxRefundAmount of 0 leaves the server status unchanged.
        refundedAmount > 0 && maxRefundAmount != 0 -> Appointment.PaymentStatus.PartiallyRefunded
        else -> paymentStatus
    }
}

/**
 * Three arguments fill the pattern in order: the date in short-month format, the start time and
 * the end time.
 */
fun Appointment.getDateInfoWithShortMonth(): Text.ResText = Text.ResText(
    R.string.appointment_date_info_pattern,
    listOf(
        Text.LocalDateText(dateTime, R.string.appointment_date_format),
        Text.LocalDateText(
            dateTime,
            if (dateTime.minute == 0) {
                // A start exactly on the hour, such as 10:00, uses the hour-only format, while
                // 10:30 uses the full time format.
                R.string.appointment_start_time_hour_only_format
            } else {
                R.string.appointment_start_time_format
            }
        ),
        Text.LocalDateText(
            endTime,
            if (endTime.minute == 0) {
                R.string.appointment_end_time_hour_only_format
            } else {
                R.string.appointment_end_time_format
            }
        )
    )
)

/**
 * Same as the short-month variant, except that the first argument uses the full date format.
 */
fun Appointment.getDateInfoWithFullMonth(): Text.ResText = Text.ResText(
    R.string.appointment_date_info_pattern,
    listOf(
        Text.LocalDateText(dateTime, R.string.appointment_full_date_format),
        Text.LocalDateText(
            dateTime,
            if (dateTime.minute == 0) {
                R.string.appointment_start_time_hour_only_format
            } else {
                R.string.appointment_start_time_format
            }
        ),
        Text.LocalDateText(
            endTime,
            if (endTime.minute == 0) {
                R.string.appointment_end_time_hour_only_format
            } else {
                R.string.appointment_end_time_format
            }
        )
    )
)
