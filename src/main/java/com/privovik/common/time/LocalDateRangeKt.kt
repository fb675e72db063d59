@file:JvmName("LocalDateRangeKt")

package com.privovik.common.time

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Creates a range from this LocalDate value and the specified [other] LocalDate value.
 *
 * The returned range is empty if this LocalDate value is greater than the specified [other] value.
 */
infix operator fun LocalDate.rangeTo(other: LocalDate): LocalDateRange = LocalDateRange(this, other)

/**
 * Returns a progression that goes over the same range with the given step.
 */
fun LocalDateProgression.step(step: Long): LocalDateProgression {
	if (step == 0L) throw IllegalArgumentException("Step must be positive, was: $step.")
	// Keeps the current direction, negating the given step for a descending progression, and snaps
	// last again.
	return LocalDateProgression(first, last, if (this.step > 0) step else -step)
}

/**
 * Calculates the final element of a bounded arithmetic progression with the given [start] value and [end] value
 * progressing with the given [step].
 */
internal fun getProgressionLastElement(start: LocalDate, end: LocalDate, step: Long): LocalDate =
		if (step > 0) {
			if (start == end) end else {
				// mod is the overshoot in days: 1st to 10th with step 4 leaves 9 % 4 = 1, so last
				// is the 9th.
				val mod = mod(start, end, step)
				if (mod == 0L) end else end.minusDays(mod)
			}
		} else {
			if (step >= 0) throw IllegalArgumentException("Step is zero.")
			if (start == end) end else {
				// Descending 10th to 1st with step -4 leaves 9 % 4 = 1, so last is the 2nd.
				val mod = mod(end, start, -step)
				if (mod == 0L) end else end.plusDays(mod)
			}
		}

private fun mod(start: LocalDate, end: LocalDate, step: Long): Long {
	// Negative when end precedes start, and the remainder then keeps that sign.
	return ChronoUnit.DAYS.between(start, end) % step
}
