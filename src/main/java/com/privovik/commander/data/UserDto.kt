/*
 * Models a user decoded by Moshi's generated adapter, with defaults for absent fields and role
 * flags derived from the numeric kind.
 */
package com.privovik.commander.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
  @Json(name = "id")
  val id: String = "",
  @Json(name = "username")
  val username: String = "",
  @Json(name = "kind")
  val kind: Int = -1,
  @Json(name = "isTmpPassword")
  val isTmpPassword: Boolean = false,
  @Json(name = "enabled")
  val enabled: Boolean = false,
  @Json(name = "barbers")
  val barbers: List<UserBarber> = emptyList()
) {

  /**
   * With the default kind of -1, none of the three role flags is true.
   */
  val isCustomer: Boolean
    get() = kind == 0

  val isBarber: Boolean
    get() = kind == 1

  val isShop: Boolean
    get() = kind == 2

  companion object {

    const val includeBy = "user"

  }

}
