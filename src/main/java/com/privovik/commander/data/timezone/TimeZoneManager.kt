package com.privovik.commander.data.timezone

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Keeps the default time zone at the selected barber's shop zone, so times read and shown on the
 * device are the shop's local times.
 */
class TimeZoneManager @Inject constructor(
    authManager: AuthManager,
    scope: CoroutineScope
) {
    init {
        scope.launch {
            authManager.authUpdates.collect { state ->
                val shopZone = (state as? AuthState.Barber)?.selectedBarber?.shop?.zoneId
                if (shopZone != null) {
                    TimeZone.setDefault(TimeZone.getTimeZone(shopZone))
                }
            }
        }
    }
}
