/*
 * Realm record for one priced line of a sale. Sale uses it for both services and products, summing
 * taxAmount and joining names.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SaleService(
    id: String = "",
    name: String? = "",
    price: Int = 0,
    priceWithoutTaxes: Int = 0,
    taxAmount: Int = 0
) : RealmObject() {

    @PrimaryKey
    var id: String = id
    var name: String? = name
    var price: Int = price
    var priceWithoutTaxes: Int = priceWithoutTaxes
    var taxAmount: Int = taxAmount
}
