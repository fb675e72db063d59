/*
 * Defines a Realm-stored shop record. Each constructor argument has a default and is copied into a
 * matching mutable property, so the class can be built with no arguments, which Realm needs, or
 * filled in one call. The id property is the primary key, so Shop objects with the same id refer
 * to one stored row. Photos are held in a Realm list declared directly as a constructor property
 * rather than copied in the body.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Shop(
    id: String = "",
    brandId: String? = "",
    bookNoPay: Boolean = false,
    advanceCancelMins: Int = 0,
    tipEnabled: Boolean = false,
    createdAt: String = "",
    yelpID: String? = "",
    kind: Int = 0,
    squireEcosystem: Boolean = false,
    phone: String? = "",
    name: String? = "",
    stripeCreditCardPercentFee: Double = 0.0,
    adultsOnly: Boolean = false,
    timezone: String? = "",
    bookingIntervar: Int = 0,
    enabled: Boolean = false,
    tipTier1: Int? = 0,
    tipTier2: Int? = 0,
    tipTier3: Int? = 0,
    tipTier4: Int? = 0,
    currency: String = "",
    sortKind: Int = 0,
    email: String? = "",
    website: String? = "",
    heading: String? = "",
    commissionPayoutDayOfWeek: Int? = 0,
    allowBookAndReserve: Boolean? = false,
    advanceBookMins: Int? = 0,
    advanceBookDays: Int? = 0,
    minServiceLen: Int? = 0,
    minInterval: Int? = null,
    cashTipsEnabled: Boolean = false,
    open var photos: RealmList<Photo> = RealmList()

) : RealmObject() {
    /**
     * Realm allows one primary key per class, and inserting a second Shop with an existing id
     * fails unless it is written with an update call such as copyToRealmOrUpdate.
     */
    @PrimaryKey
    var id: String = id
    var brandId: String? = brandId
    var bookNoPay: Boolean = bookNoPay
    var advanceCancelMins: Int = advanceCancelMins
    var tipEnabled: Boolean = tipEnabled
    var createdAt: String = createdAt
    var yelpID: String? = yelpID
    var kind: Int = kind
    var squireEcosystem: Boolean = squireEcosystem
    var phone: String? = phone
    var name: String? = name
    var stripeCreditCardPercentFee: Double = stripeCreditCardPercentFee
    var adultsOnly: Boolean = adultsOnly
    var timezone: String? = timezone
    var bookingIntervar: Int = bookingIntervar
    var enabled: Boolean = enabled
    /**
     * The four tip tiers are nullable and default to 0, and nothing in this class orders or bounds
     * them.
     */
    var tipTier1: Int? = tipTier1
    var tipTier2: Int? = tipTier2
    var tipTier3: Int? = tipTier3
    var tipTier4: Int? = tipTier4
    var currency: String = currency
    var sortKind: Int = sortKind
    var email: String? = email
    var website: String? = website
    var heading: String? = heading
    var commissionPayoutDayOfWeek: Int? = commissionPayoutDayOfWeek
    var allowBookAndReserve: Boolean? = allowBookAndReserve
    var advanceBookMins: Int? = advanceBookMins
    var advanceBookDays: Int? = advanceBookDays
    var minServiceLen: Int? = minServiceLen
    /**
     * Unlike the other optional numbers, this one defaults to null rather than 0, so a missing
     * value stays distinct from zero.
     */
    var minInterval: Int? = minInterval
    var cashTipsEnabled: Boolean = cashTipsEnabled
}
