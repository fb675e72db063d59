package com.privovik.commander.screens.home.calendar.home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Activity-wide state the one-day calendar shares with the calendar buttons: where the shown day lies
 * against now, and whether the list is flinging.
 */
class SharedCalendarViewModel : ViewModel() {
    val position = MutableStateFlow(Position.TODAY)
    val fling = MutableStateFlow(Fling.STOPPED)

    enum class Position { TODAY, BEFORE, AROUND_NOW, AFTER }

    enum class Fling { STARTED, STOPPED }
}
