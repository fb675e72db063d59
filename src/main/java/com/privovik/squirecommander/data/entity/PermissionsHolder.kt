/*
 * Realm object holding one optional Permission per app area, each null until assigned.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject

open class PermissionsHolder(
                var clients: Permission? = null, var profile: Permission? = null, var reports: Permission? = null,
                var services: Permission? = null, var workHours: Permission? = null, var bankAccount: Permission? = null,
                var appointments: Permission? = null, var register: Permission? = null) : RealmObject() {
  /**
   * Every instance shares this default id unless it is set explicitly.
   */
  open var id: String = "id"
}
