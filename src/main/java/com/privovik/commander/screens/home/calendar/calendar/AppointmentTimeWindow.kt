/*
 * Holds a span from a start to an end shop time and fails construction, after logging an error,
 * when start is after end. Equal times are allowed.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.time.ShopDateTime
import timber.log.Timber
import java.time.Duration

data class AppointmentTimeWindow(
  val start: ShopDateTime,
  val end: ShopDateTime,
) {

  /**
   * Kotlin runs initializers in declaration order, so this is computed before the init check.
   */
  val duration: Duration = Duration.between(start, end)

  init {
    if (start.isAfter(end)) {
      Timber.e("Start must be before end: $this")
      throw IllegalArgumentException("Start must be before end")
    }
  }

  /**
   * Builds end as start.plus(duration), then goes through the same check.
   */
  constructor(start: ShopDateTime, duration: Duration) : this(start = start, end = start.plus(duration))
}
