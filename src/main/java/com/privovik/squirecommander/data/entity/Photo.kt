/*
 * Realm-stored photo record keyed by id, holding image and thumbnail URLs.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Photo : RealmObject() {

  @PrimaryKey
  open var id = ""
  open var url = ""
  open var thumbnail = ""
  /**
   * Defaults to the moment the object is constructed.
   */
  open var createdAt: Date = Date()

}
