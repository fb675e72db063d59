/*
 * Carries the data for booking a new appointment. Every field is nullable and defaults to null, so
 * a caller sets only the fields that apply to the booking.
 */
package com.privovik.squirecommander.network.models

import com.privovik.squirecommander.domain.entity.CustomerDomain

/**
 * As a data class it gets equals, hashCode, copy and toString from all constructor properties. The
 * customer can be given as customerId, as a full CustomerDomain, or both.
 */
data class NewAppointmentRequest (
    var customerId : String? = null,
    var customer : CustomerDomain? = null,

    var barberId : String?= null,
    var appointment_service: List<Map<String,String>>? = null,

    var dateTime : String? = null,
    var tipAmount : Int? = null,
    var sendNotifications : Boolean? = null,
    var platform : String? = null,
    var bookNoPay : Boolean? = null,
    var isRecurring : Boolean? = null,
    var recurrEveryNumDays : Int? = null,
    var promoCode : String? = null,
    var forceSave : Boolean? = null,
)
