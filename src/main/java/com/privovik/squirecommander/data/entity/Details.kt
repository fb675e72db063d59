/*
 * Realm-stored card summary holding last, expiry month and year, and brand, with no primary key.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject

open class Details(
    var last: String = "",
    var expMonth: Int = 0,
    var expYear: Int = 0,
    var brand: String = ""
) : RealmObject()
