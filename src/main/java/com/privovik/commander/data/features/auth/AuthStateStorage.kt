/*
 * Contract for saving an AuthState and restoring it later.
 */
package com.privovik.commander.data.features.auth

interface AuthStateStorage {
  fun save(state: AuthState)

  fun restore(): AuthState
}
