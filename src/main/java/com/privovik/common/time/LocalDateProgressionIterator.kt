/*
 * Steps through dates from first toward last by step days and stops only when the current date
 * equals last. Last must therefore lie an exact multiple of step away from first.
 */
package com.privovik.common.time

import java.time.LocalDate
import java.util.NoSuchElementException

class LocalDateProgressionIterator(
		first: LocalDate,
		last: LocalDate,
		val step: Long
) :
		LocalDateIterator() {
	private val finalElement: LocalDate = last
	private var hasNext: Boolean = if (step > 0) !first.isAfter(last) else !first.isBefore(last)
	private var next: LocalDate = if (hasNext) first else last

	override fun hasNext(): Boolean = hasNext

	override fun nextLocalDate(): LocalDate {
		val value: LocalDate = next
		// Reaching the final element clears hasNext, so a later call throws
		// NoSuchElementException.
		this.next = if (this.next == finalElement) {
			if (!hasNext) throw NoSuchElementException()
			hasNext = false
			next
		} else {
			next.plusDays(step)
		}
		return value
	}
}
