package com.privovik.commander.data.features.search

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.commander.data.features.appointments.toDomain
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceDto
import com.privovik.common.data.service.toDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Currency
import java.util.Locale

@JsonClass(generateAdapter = true)
data class SearchResultDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type,
    @Json(name = "sourceCustomer") val sourceCustomer: Client? = null,
    @Json(name = "sourceService") val sourceService: ServiceDto? = null,
    @Json(name = "sourceAppointment") val sourceAppointment: AppointmentDto? = null
) {
    /**
     * Each type needs its matching source field to be present, and the other source fields are
     * ignored. For example, a CUSTOMER hit that carries only sourceService stops at the non-null
     * assertion on sourceCustomer.
     */
    fun toDomain(): SearchResult {
        val searchResultType = when (type) {
            Type.CUSTOMER -> SearchResult.Type.CUSTOMER
            Type.APPOINTMENT -> SearchResult.Type.APPOINTMENT
            Type.SERVICE -> SearchResult.Type.SERVICE
            Type.PRODUCT -> SearchResult.Type.PRODUCT
        }
        val result = when (type) {
            Type.CUSTOMER -> {
                val client = sourceCustomer!!
                SearchResult.Result.ClientResult(client)
            }
            Type.APPOINTMENT -> {
                val appointment = sourceAppointment!!
                SearchResult.Result.AppointmentResult(appointment.toDomain())
            }
            Type.SERVICE -> {
                val service = sourceService!!
                // Service prices are read with the currency of Locale.US, whatever the device
                // locale is.
                val currency = Currency.getInstance(Locale.US)
                SearchResult.Result.ServiceResult(service.toDomain(currency))
            }
            Type.PRODUCT -> TODO()
        }

        return SearchResult(id, searchResultType, result)
    }

    /**
     * With no adapter of its own, Moshi reads this enum by its constant names.
     */
    @JsonClass(generateAdapter = false)
    enum class Type {
        CUSTOMER,
        APPOINTMENT,
        SERVICE,
        PRODUCT
    }
}
