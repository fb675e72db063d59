/*
 * A calendar date plus a working-day flag, compared by value.
 */
package com.privovik.commander.screens.booking_flow.creating.widget

import java.time.LocalDate

data class SquireCalendarDay(
    val date: LocalDate,
    val isWorking: Boolean,
)
