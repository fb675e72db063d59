package com.privovik.commander.screens.booking_flow.creating.widget

import `j$`.time.LocalDate

data class SquireCalendarDay(
    val date: LocalDate,
    val isWorking: Boolean,
)
