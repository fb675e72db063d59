/*
 * Keeps the notification settings state and its transitions: init builds a State from the offered
 * types and the saved settings, and update returns a new State for each Msg, leaving the old one
 * untouched.
 */
package com.privovik.commander.screens.notifications

import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Notification

object Notifications {

    // Keeps the current settings for each available type, or starts with none enabled.
    fun init(
        availableTypes: List<Notification.Type>,
        currentNotifications: List<Notification>,
    ): State {
        // The result follows the order of availableTypes. Saved entries whose type is not offered
        // are dropped, and if a type is saved twice, find keeps the first one.
        return State(
            notifications = availableTypes.map { type ->
                currentNotifications.find { it.type == type }
                    ?: Notification(
                        type = type,
                        deliveryMethods = emptySet(),
                        availableDeliveryMethods = emptySet(),
                    )
            },
        )
    }

    fun update(
        msg: Msg,
        state: State,
    ): State {
        // An id that names no type parses to null, which matches no notification, so the returned
        // state has the same content as before.
        return when (msg) {
            is Msg.OnDeliveryMethodChanged -> state.copy(
                notifications = state.notifications.map { notification ->
                    if (notification.type == notificationValueOrNull(msg.id)) {
                        notification.copy(deliveryMethods = msg.methods)
                    } else {
                        notification
                    }
                },
            )
        }
    }

    /**
     * valueOf throws for any string that is not an exact constant name, such as "reschedule" in
     * lowercase, and the catch turns that into null.
     */
    private fun notificationValueOrNull(value: String): Notification.Type? =
        try {
            Notification.Type.valueOf(value)
        } catch (e: Exception) {
            null
        }

    sealed class Msg {
        class OnDeliveryMethodChanged(
            val id: String,
            val methods: Set<DeliveryMethod>,
        ) : Msg()
    }

    data class State(
        val notifications: List<Notification>,
    ) {
        fun findByType(type: Notification.Type) =
            notifications.firstOrNull { it.type == type }
    }
}
