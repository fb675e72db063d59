package com.privovik.common.time

import java.time.LocalDate

/**
 * An iterator over a progression of values of type `LocalDate`.
 */
abstract class LocalDateIterator : Iterator<LocalDate> {
	/**
	 * Subclasses supply only nextLocalDate and hasNext.
	 */
	override fun next() = nextLocalDate()

	/**
	 * Returns the next value in the sequence.
	 */
	abstract fun nextLocalDate(): LocalDate
}
