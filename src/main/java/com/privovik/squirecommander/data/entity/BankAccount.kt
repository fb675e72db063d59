/*
 * Realm-stored bank account with owner, address and bank details.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open with all parameters defaulted so Realm can subclass it and build it without arguments.
 */
open class BankAccount(
        @PrimaryKey var id: String = "",
        var firstName: String = "",
        var lastName: String = "",
        var connectedID: String = "",
        var kind: String = "",
        var number: String = "",
        var personalID: String = "",
        var birthDay: Int = 0,
        var birthMonth: Int = 0,
        var birthYear: Int = 0,
        var businessName: String = "",
        var street: String = "",
        var city: String = "",
        var state: String = "",
        var zipCode: String = "",
        var ein: String = "",
        var status: String = "",
        var routingNumber: String = "",
        var last4: String = "",
        var bankName: String = "",
        var email: String? = "",
        var phone: String? = ""
) : RealmObject() {

    /**
     * Joins month/day/year without zero padding, so month 3, day 7, year 1990 gives "3/7/1990".
     */
    fun dateOfBirth(): String = birthMonth.toString() + "/" + birthDay + "/" + birthYear

}
