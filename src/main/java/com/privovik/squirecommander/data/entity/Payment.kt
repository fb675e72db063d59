/*
 * Realm-stored payment record, keyed by id and tied to an appointment through appointmentId.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Both charge ids are nullable, but chargeId defaults to an empty string while chargeRefundId
 * defaults to null.
 */
open class Payment(
    var promoAmount: Int = 0,
    var paymentType: String = "",
    @PrimaryKey
    var id: String = "",
    var chargeRefundId: String? = null,
    var successful: Boolean = false,
    var amount: Int = 0,
    var chargeId: String? = "",
    var appointmentId: String = ""
) : RealmObject()
