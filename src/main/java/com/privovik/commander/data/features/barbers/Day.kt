/*
 * Holds a calendar date with its time slots and an availability flag.
 */
package com.privovik.commander.data.features.barbers

import java.time.LocalDate

class Day(
    val date: LocalDate,
    val times: List<Time>,
    val isAvailable: Boolean
)
