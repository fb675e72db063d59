/*
 * Exposes the selected barber from the auth updates. Only AuthState.Barber states pass, their
 * selectedBarber is read, and null selections are dropped. Collectors therefore get nothing while
 * the user is in another state or has no barber selected.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class CurrentBarberManager @Inject constructor(private val authManager: AuthManager) {
  val currentBarberUpdates: Flow<UserBarber> = authManager.authUpdates
    .filterIsInstance<AuthState.Barber>()
    .map { barberState -> barberState.selectedBarber }
    .filterNotNull()
}
