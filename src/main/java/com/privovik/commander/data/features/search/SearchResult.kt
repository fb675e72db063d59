/*
 * Pairs a result's id and type with a sealed Result payload holding the client, service or
 * appointment it refers to. PRODUCT has no matching Result subclass, and type and payload are set
 * independently.
 */
package com.privovik.commander.data.features.search

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.data.service.Service

data class SearchResult(
    val id: String,
    val type: Type,
    val result: Result,
) {

    enum class Type {
        CUSTOMER,
        APPOINTMENT,
        SERVICE,
        PRODUCT
    }

    sealed class Result {
        data class ClientResult(val client: Client) : Result()
        data class ServiceResult(val service: Service) : Result()
        data class AppointmentResult(val appointment: Appointment) : Result()
    }
}
