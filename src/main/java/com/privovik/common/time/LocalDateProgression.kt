package com.privovik.common.time

import java.time.LocalDate

/**
 * A progression of values of type `LocalDate`.
 * @property first the first element in the progression.
 * @property last the last element in the progression.
 * @property step the step of the progression.
 */
open class LocalDateProgression(start: LocalDate, endInclusive: LocalDate, step: Long) :
		Iterable<LocalDate> {
	internal val step: Long = step

	/**
	 * A zero step would never advance, so iteration could not end.
	 */
	init {
		if (this.step == 0L)
			throw IllegalArgumentException("Step must be non-zero.")
	}

	val first: LocalDate = start
	/**
	 * Snapped to the last date actually reached, for example 1st to 10th with step 4 gives the
	 * 9th.
	 */
	val last: LocalDate = getProgressionLastElement(start, endInclusive, step)

	override fun iterator(): Iterator<LocalDate> = LocalDateProgressionIterator(first, last, step)

	/**
	 * Checks if the progression is empty.
	 *
	 * Progression with a positive step is empty if its first element is greater than the last element.
	 * Progression with a negative step is empty if its first element is less than the last element.
	 */
	open fun isEmpty(): Boolean = if (step > 0L) first.isAfter(last) else first.isBefore(last)

	/**
	 * All empty progressions are equal, whatever their bounds or step.
	 */
	override fun equals(other: Any?): Boolean =
			other is LocalDateProgression && (isEmpty() && other.isEmpty() ||
					first == other.first && last == other.last && step == other.step)

	/**
	 * Returns -1 for every empty progression, so equal empty progressions hash alike.
	 */
	override fun hashCode(): Int =
			if (isEmpty()) -1 else first.hashCode() + last.hashCode() + step.hashCode()

	override fun toString(): String = if (step > 0L) "$first..$last step $step" else "$first downTo $last step ${-step}"
}
