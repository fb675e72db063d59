/*
 * Describes the JSON shape of one appointment as Moshi reads it, with the barber, customer, booked
 * services, cost breakdown and payment types nested as their own generated-adapter classes. Data
 * goes one way, from parsed JSON into immutable properties. The appointment, barber, customer and
 * service types each carry an includeBy string, and for the three nested ones it equals the JSON
 * key of the field holding them.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.commander.data.features.barbers.CustomerPhotoDto
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * Some Kotlin names differ from their JSON keys: recurrEveryNumDays becomes recurringPeriod,
 * appointment_service becomes services, saleOrderId becomes saleId. Generated adapters give
 * services and paymentTypes an empty list when their key is absent, while a missing non-null
 * property without a default fails the parse.
 */
@JsonClass(generateAdapter = true)
data class AppointmentDto(
    @Json(name = "id") val id: String,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "dateTime") val dateTime: UtcDateTime,
    @Json(name = "endTime") val endTime: UtcDateTime,
    @Json(name = "isRecurring") val isRecurring: Boolean,
    @Json(name = "status") val status: Appointment.Status,
    @Json(name = "recurrEveryNumDays") val recurringPeriod: Int?,
    @Json(name = "barber") val barber: Barber?,
    @Json(name = "customer") val customer: Customer?,
    @Json(name = "customerNotes") val customerNotes: String?,
    @Json(name = "barberNotes") val barberNotes: String?,
    @Json(name = "shopNotes") val shopNotes: String?,
    @Json(name = "appointment_service") val services: List<Service> = emptyList(),
    @Json(name = "duration") val duration: Int,
    @Json(name = "confirmationCode") val confirmationCode: String,
    @Json(name = "paymentStatus") val paymentStatus: Appointment.PaymentStatus,
    @Json(name = "totalCost") val totalCost: Int,
    @Json(name = "totalWithTip") val totalWithTip: Int,
    @Json(name = "refundedAmount") val refundedAmount: Int,
    @Json(name = "maxRefundAmount") val maxRefundAmount: Int,
    @Json(name = "costs") val costs: CostsDto?,
    @Json(name = "saleOrderId") val saleId: String?,
    @Json(name = "waiver") val waiver: Boolean?,
    @Json(name = "noShow") val noShow: Boolean,
    @Json(name = "bookedWithAnyBarber") val bookedWithAnyBarber: Boolean,
    @Json(name = "payment") val payment: Payment?,
    @Json(name = "paymentTypes") val paymentTypes: List<Appointment.PaymentType> = emptyList()
) {
    // Builds a fresh CostsDto whose every amount is zero; it reads no property of this
    // appointment, so any instance returns the same values.
    fun emptyCosts(): CostsDto =
        CostsDto(
            total = 0,
            services = CostsDto.Services(0, 0, 0),
            tips = CostsDto.Tips(0),
            discounts = CostsDto.Discounts(0),
            promos = CostsDto.Promos(0)
        )

    @JsonClass(generateAdapter = true)
    class Payment(
        @Json(name = "paymentTypes") val paymentTypes: List<Appointment.PaymentType>
    )

    // Only firstName is required, and lastName may be null.
    @JsonClass(generateAdapter = true)
    class Barber(
        @Json(name = "id") val id: String,
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String?
    ) {
        companion object {
            const val includeBy = "barber"
        }
    }

    // The key blockNoShowFromBookNoPay is read into isPrepaidOnly, which is null when omitted. An
    // empty photos list makes avatar null, and among photos with equal createdAt, maxByOrNull
    // keeps the first in list order.
    @JsonClass(generateAdapter = true)
    class Customer(
        @Json(name = "id") val id: String,
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "notes") val notes: String?,
        @Json(name = "blockNoShowFromBookNoPay") val isPrepaidOnly: Boolean?,
        @Json(name = "photos") val photos: List<CustomerPhotoDto> = emptyList()
    ) {
        // Most recently created photo, or null when there are none
        val avatar: CustomerPhotoDto?
            get() = photos.maxByOrNull { it.createdAt }

        companion object {
            const val includeBy = "customer"
        }
    }

    // serviceId is read as originalId, separate from id, and desc as description. Moshi has no
    // built-in adapter for java.time.Duration, so the Moshi instance parsing this needs one.
    @JsonClass(generateAdapter = true)
    class Service(
        @Json(name = "id") val id: String,
        @Json(name = "serviceId") val originalId: String,
        @Json(name = "name") val name: String,
        @Json(name = "cost") val cost: Long,
        @Json(name = "duration") val duration: Duration,
        @Json(name = "desc") val description: String?
    ) {
        companion object {
            const val includeBy = "appointment_service"
        }
    }

    // Every part of the breakdown is a required object, and services splits its amount into
    // with-taxes, without-taxes and tax totals.
    @JsonClass(generateAdapter = true)
    class CostsDto(
        @Json(name = "total") val total: Int,
        @Json(name = "services") val services: Services,
        @Json(name = "tips") val tips: Tips,
        @Json(name = "discounts") val discounts: Discounts,
        @Json(name = "promos") val promos: Promos
    ) {
        @JsonClass(generateAdapter = true)
        class Services(
            @Json(name = "totalWithTaxes") val totalWithTaxes: Int,
            @Json(name = "totalWithoutTaxes") val totalWithoutTaxes: Int,
            @Json(name = "totalTaxes") val totalTaxes: Int
        )

        @JsonClass(generateAdapter = true)
        class Tips(
            @Json(name = "amount") val amount: Int
        )

        @JsonClass(generateAdapter = true)
        class Discounts(
            @Json(name = "total") val total: Int
        )

        @JsonClass(generateAdapter = true)
        class Promos(
            @Json(name = "total") val total: Int
        )
    }

    companion object {
        const val includeBy = "appointments"
    }
}
