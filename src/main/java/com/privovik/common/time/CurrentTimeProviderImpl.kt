/*
 * Reports wall-clock time from the system clock, in milliseconds since the Unix epoch.
 */
package com.privovik.common.time

class CurrentTimeProviderImpl : CurrentTimeProvider {
	override val currentTime: Long
		get() = System.currentTimeMillis()
}
