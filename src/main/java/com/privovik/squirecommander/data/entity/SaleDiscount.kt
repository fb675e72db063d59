/*
 * Realm record of one discount applied to a sale; Sale sums these amounts.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SaleDiscount(
    id: String = "",
    amount: Int = 0
) : RealmObject() {

    @PrimaryKey
    var id: String = id
    var amount: Int = amount
}
