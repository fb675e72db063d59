/*
 * Converts messages from the PubNub listener's message flow into barber update notifications. The
 * filter keeps only JSON objects whose "barbers" field is itself an object, so the map step can
 * call asJsonObject on that field without failing. The map step then yields Changed, carrying the
 * "updated" value as the barber id, or Unknown when that key is absent.
 */
package com.privovik.commander.data.pubnub

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BlockTimesUpdatesReceiver @Inject constructor(
    pubnubListener: PubnubListener
) {
    sealed class BarberUpdateNotification {
        object Unknown: BarberUpdateNotification()
        class Changed(val barberId: String): BarberUpdateNotification()
    }

    val blockedTimesUpdate: Flow<BarberUpdateNotification> = pubnubListener.messageFlow
        // Only messages carrying a "barbers" object are barber updates
        .filter {
            it.isJsonObject && (it.asJsonObject.get("barbers")?.isJsonObject ?: false)
        }
        .map {
            val barberUpdate = it.asJsonObject.get("barbers").asJsonObject
            Timber.v("Barber update message came: $barberUpdate")
            when {
                // A present "updated" key is read with asString, so its value must be a JSON
                // primitive.
                barberUpdate.get("updated")!= null -> {
                    val barberId = barberUpdate.get("updated").asString
                    BarberUpdateNotification.Changed(barberId)
                }
                else -> {
                    Timber.e("Unknown type of an Appointment update: $barberUpdate")
                    BarberUpdateNotification.Unknown
                }
            }
        }
}
