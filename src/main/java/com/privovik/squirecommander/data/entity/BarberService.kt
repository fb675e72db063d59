/*
 * Realm-stored record that holds only an ordering index, zero by default.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject

open class BarberService(var order: Int = 0) : RealmObject()
