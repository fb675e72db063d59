/*
 * Barber is a Realm-stored record for a barber, read from JSON by Gson. It holds contact details,
 * booking limits counted in minutes, days and hours, lists of photos, schedules and days off or
 * on, and links to a shop and a permissions holder. getFullname joins the two name parts into one
 * display string.
 */
package com.privovik.squirecommander.data.entity

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin also makes the no-argument constructor that
 * Realm needs to create objects.
 */
open class Barber(
    @PrimaryKey open var id: String = "",
    @SerializedName("firstName")
    open var firstName: String? = "",
    @SerializedName("lastName")
    open var lastName: String? = "",
    open var email: String? = "",
    open var phone: String? = "",
    open var instagram: String? = "",
    open var enabled: Boolean = false,
    @SerializedName("minServiceLen")
    open var minServiceLen: Int = 0,
    @SerializedName("advanceCancelMins")
    open var advanceCancelMins: Int = 0,
    @SerializedName("advanceBookMins")
    open var advanceBookMins: Int = 0,
    @SerializedName("advanceBookDays")
    open var advanceBookDays: Int = 0,
    open var color: String = "",
    @SerializedName("allowMultipleServices")
    open var allowMultipleServices: Boolean = false,
    @SerializedName("pastEditingEnabled")
    open var pastEditingEnabled: Boolean = false,
    @SerializedName("pastEditingHours")
    open var pastEditingHours: Int = 0,
    @SerializedName("bookNoPay")
    open var bookNoPay: Boolean = false,
    @SerializedName("bookingInterval")
    open var bookingInterval: Int = 0,

    open var photos: RealmList<Photo> = RealmList(),
    open var schedules: RealmList<Schedule>? = RealmList(),
    open var days_off: RealmList<Day>? = RealmList(),
    open var days_on: RealmList<Day>? = RealmList(),

    open var shop: Shop? = null,
    open var permissions: PermissionsHolder? = null
) : RealmObject() {

    /**
     * A null name part becomes empty, and the space is always added: firstName "Ann" with a null
     * lastName gives "Ann ".
     */
    fun getFullname(): String {
        return (firstName ?: "") + " " + (lastName ?: "")
    }
}
