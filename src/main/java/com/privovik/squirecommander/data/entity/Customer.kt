/*
 * Holds a Realm customer record; fullname() joins the first and last names with one space, and a
 * null part becomes empty.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Customer : RealmObject() {
    @PrimaryKey open var id: String = ""
    open var firstName: String? = ""
    open var lastName: String? = ""
    open var phone: String? = ""
    open var email: String? = ""
    open var gender: String? = ""

    fun fullname(): String{
        return "${firstName ?: ""} ${lastName ?: ""}"
    }
}
