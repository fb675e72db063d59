/*
 * Wraps every value from the dependencies' inputs flow in a HandleInput message, in order and
 * without filtering.
 */
package com.privovik.commander.screens.home.calendar.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val subscribeToInputs: suspend CoroutineScope.(Calendar.Dependencies) -> Flow<Calendar.Msg.HandleInput> = {
    it.inputs.map(Calendar.Msg::HandleInput)
}
