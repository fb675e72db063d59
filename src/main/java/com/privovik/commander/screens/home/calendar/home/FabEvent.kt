/*
 * Sealed set of Fab events, whose only case is GoToday.
 */
package com.privovik.commander.screens.home.calendar.home

sealed class FabEvent {
    object GoToday : FabEvent()
}
