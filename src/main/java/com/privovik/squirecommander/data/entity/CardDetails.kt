/*
 * Realm-stored card summary with the expiry month and year, last four digits and brand.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject

open class CardDetails(var exp_month: Int = 0, var exp_year: Int = 0, var last4: String = "", var brand: String = ""): RealmObject()
