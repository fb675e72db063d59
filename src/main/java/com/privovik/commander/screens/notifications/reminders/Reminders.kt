/*
 * Keeps reminder settings as an immutable State that changes only through messages: init builds
 * one reminder per available type, and update returns a copy with the reminder whose type matches
 * the message id replaced.
 */
package com.privovik.commander.screens.notifications.reminders

import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Reminder
import java.time.Duration

object Reminders {

    data class State(
        val reminders: List<Reminder>
    ) {
        fun findByType(type: Reminder.Type) = reminders.find { it.type == type }
    }

    sealed class Msg {
        class OnDeliveryMethodChanged(
            val id: String,
            val methods: Set<DeliveryMethod>,
        ): Msg()
        class OnRemindBeforeChanged(
            val id: String,
            val remindBefore: Duration,
        ): Msg()
    }

    /**
     * Follows the order of availableTypes; a type with no current reminder gets a default with no
     * delivery methods and a one-hour lead, and reminders of other types are dropped.
     */
    fun init(
        availableTypes: List<Reminder.Type>,
        currentReminders: List<Reminder>,
    ) = State(availableTypes.map { type ->
        currentReminders.find { type == it.type } ?: Reminder(
            type = type,
            deliveryMethods = emptySet(),
            availableDeliveryMethods = emptySet(),
            remindBefore = Duration.ofHours(1),
        )
    })

    fun update(msg: Msg, state: State): State {
        return when (msg) {
            is Msg.OnDeliveryMethodChanged -> state.copy(reminders = state.reminders.map {
                // An id that names no type gives null, so no reminder matches and the state comes
                // back unchanged.
                if (it.type == reminderValueOrNull(msg.id)) {
                    return@map it.copy(deliveryMethods = msg.methods)
                }
                return@map it
            })

            is Msg.OnRemindBeforeChanged -> state.copy(reminders = state.reminders.map {
                // Here valueOf throws IllegalArgumentException if msg.id names no type.
                if (it.type == Reminder.Type.valueOf(msg.id)) {
                    return@map it.copy(remindBefore = msg.remindBefore)
                }
                return@map it
            })
        }
    }

    /**
     * Turns any exception from valueOf into null.
     */
    private fun reminderValueOrNull(value: String): Reminder.Type? {
        return try {
            Reminder.Type.valueOf(value)
        } catch (e: Exception) {
            null
        }
    }
}
