/*
 * Models the login state: unauthenticated, a barber session, or a shop session. Both signed-in
 * variants carry an auth token and a user.
 */
package com.privovik.commander.data.features.auth

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.UserDto

sealed class AuthState {
  object Unauthenticated : AuthState()

  data class Barber(
    val authToken: String,
    val user: UserDto,
    val selectedBarberId: String?,
  ) : AuthState() {
    /**
     * Resolved by id on every read. It is null when no id is chosen or when no barber matches.
     */
    val selectedBarber: UserBarber? get() = user.barbers.firstOrNull { it.id == selectedBarberId }
  }

  data class Shop(
    val authToken: String,
    val user: UserDto,
  ) : AuthState()
}
