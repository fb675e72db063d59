/*
 * Converts data-layer appointments into domain appointments, one at a time or as a list. Missing
 * optional parts fall back to defaults rather than nulls.
 */
package com.privovik.squirecommander.domain.mapper

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.domain.entity.AppointmentDomain

class AppointmentMapper {

    fun toDomain(appt: Appointment): AppointmentDomain {
        return with(appt) {
            // Cost is finalCost divided by 100 as a float, e.g. 2500 becomes 25.0. A missing
            // customer gives "Anon" and a missing shop gives "UTC".
            AppointmentDomain(
                    id = id,
                    customerName = customer?.fullname() ?: "Anon",
                    serviceName = selectedServiceString(),
                    dateTime = dateTime,
                    duration = duration,
                    cost = finalCost.div(100f),
                    timezone = shop?.timezone ?: "UTC",
                    state = state,
                    paymentType = payment?.paymentType
            )
        }
    }

    fun toDomain(appts: List<Appointment>): List<AppointmentDomain> {
        return appts.map(::toDomain)
    }
}
