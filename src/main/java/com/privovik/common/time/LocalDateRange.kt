/*
 * Treats an inclusive date span with a one-day step as a ClosedRange, exposing the progression's
 * first and last as start and endInclusive.
 */
package com.privovik.common.time

import java.time.LocalDate
import kotlin.ranges.ClosedRange

/**
 * A range of values of type `LocalDate`.
 */
class LocalDateRange(start: LocalDate, endInclusive: LocalDate) :
		LocalDateProgression(start, endInclusive, 1),
		ClosedRange<LocalDate> {

	override val start: LocalDate
		get() = first

	override val endInclusive: LocalDate
		get() = last

	override fun contains(value: LocalDate): Boolean = !value.isBefore(start) && !value.isAfter(endInclusive)

	/**
	 * A range is empty only when start is after endInclusive, so a one-day range is not empty.
	 */
	override fun isEmpty(): Boolean = start.isAfter(endInclusive)

	val isSingle: Boolean
		get() = start == endInclusive

	/**
	 * All empty ranges are equal and hash to -1, whatever their bounds.
	 */
	override fun equals(other: Any?): Boolean =
			other is LocalDateRange && (isEmpty() && other.isEmpty() ||
					start == other.start && endInclusive == other.endInclusive)

	override fun hashCode(): Int = if (isEmpty()) -1 else start.hashCode() + endInclusive.hashCode()

	override fun toString(): String = "$start..$endInclusive"
}
