/*
 * Defines a Realm-stored user keyed by id, with a linked list of Barber records and a numeric
 * kind.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class User(
        id: String = "",
        username: String = "",
        kind: Int = -1,
        barbers: RealmList<Barber> = RealmList()
) : RealmObject() {

        @PrimaryKey
        open var id: String = id
        open var kind: Int = kind
        open var username: String = username
        open var barbers: RealmList<Barber> = barbers

        /**
         * Only kind 1 counts, so the default -1 and any other value return false.
         */
        fun isBarber(): Boolean {
                return kind == 1
        }
}
