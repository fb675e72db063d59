/*
 * Pairs a replacement slot with flags saying whether its title or state changed.
 */
package com.privovik.commander.screens.booking_flow.creating.data

data class TimeSlotUpdate(
    val titleWasChanged: Boolean,
    val stateWasChanged: Boolean,
    val newItem: TimeSlotItem
)
