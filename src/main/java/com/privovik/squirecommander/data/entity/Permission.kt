/*
 * Realm-stored access flags for one area; three of them are nullable Booleans that default to
 * false.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject

open class Permission : RealmObject() {
  open var view = false
  open var modify = false
  open var book: Boolean? = false
  open var history: Boolean? = false
  open var blockTime: Boolean? = false

  /**
   * Mirrors modify, so adding is allowed exactly when modifying is, with no flag of its own.
   */
  val add: Boolean
    get() = modify
}
