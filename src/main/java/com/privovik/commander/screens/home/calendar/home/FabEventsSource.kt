package com.privovik.commander.screens.home.calendar.home

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the calendar buttons' FAB events to the calendar, which scrolls on each of them. Bound as
 * one instance per calendar home scope.
 */
class FabEventsSource {
    val fabStream = MutableSharedFlow<FabEvent>()
}
