/*
 * Describes one time slot cell: an id, display text, an optional date, and a state that is either
 * an icon-bearing Default, Selected or Inactive, or ShowAll.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text

data class TimeSlotItem(
    val id: Int,
    val title: Text,
    val date: ShopDateTime?,
    val state: State
) {

    sealed class State {

        data class Default(val icon: Int) : State()
        data class Selected(val icon: Int) : State()
        data class Inactive(val icon: Int) : State()
        object ShowAll : State()
    }

}
