/*
 * Supplies the current time as a Long, so the time source can be swapped.
 */
package com.privovik.common.time

interface CurrentTimeProvider {
	val currentTime: Long
}
