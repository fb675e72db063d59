/*
 * Realm-stored promo code; every constructor argument has a default, so Realm can build it without
 * arguments.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject

open class Promocode(var id: String = "",
                     var code: String = "",
                     var value: Int = 0,
                     var kind: Int = 0,
                     var isSquirePromo: Boolean = false,
                     var redeemed: Boolean = false) : RealmObject()
