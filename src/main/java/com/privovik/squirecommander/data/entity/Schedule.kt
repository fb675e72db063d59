/*
 * Realm record of a work schedule: start date text, optional end date and weekday entries, keyed
 * by id.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Schedule : RealmObject() {

    @PrimaryKey
    open var id: String = ""
    open var startDate: String = ""
    open var endDate: String? = null
    open var workdays: RealmList<Weekday> = RealmList()
}
