/*
 * Holds the current and optional future Schedule, plus the Day sets on and off.
 */
package com.privovik.commander.data.features.working_hours

data class Schedules(
	val current : Schedule,

	val future: Schedule?,

    val daysOn: Set<Day>,
	val daysOff: Set<Day>
)
