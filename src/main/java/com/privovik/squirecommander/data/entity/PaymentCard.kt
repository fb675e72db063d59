/*
 * Realm-stored saved payment card for a customer, keyed by id, with nested Details and string
 * timestamps.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs an open class, and defaults on every field give it the no-argument constructor it
 * requires.
 */
open class PaymentCard(
    @PrimaryKey var id: String= "",
    var createdAt: String = "",
    var isDefault: Boolean = false,
    var paymentCardId: String = "",
    var customerId: String = "",
    var details: Details? = null,
    var paymentCustomerId: String = "",
    var serviceName: String = "",
    var updatedAt: String = "",
) : RealmObject()
