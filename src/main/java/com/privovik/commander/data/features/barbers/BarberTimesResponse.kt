/*
 * Converts a DayResponse into a domain Day by flattening the morning, afternoon and evening slots
 * into one list in that order, tagging each slot with its TimeOfDay.
 */
package com.privovik.commander.data.features.barbers

fun DayResponse.toDomain(): Day {
  val times = mutableListOf<Time>()
  times += this.times.morning.map { Time(
      time = it.time.toShopDateTime(),
      timeOfDay = TimeOfDay.MORNING,
      isWorkingTime = it.isBarberWorking,
    ) }
  times += this.times.afternoon.map { Time(
      time = it.time.toShopDateTime(),
      timeOfDay = TimeOfDay.AFTERNOON,
      isWorkingTime = it.isBarberWorking,
    ) }
  times += this.times.evening.map { Time(
      time = it.time.toShopDateTime(),
      timeOfDay = TimeOfDay.EVENING,
      isWorkingTime = it.isBarberWorking,
    ) }

  return Day(
    date = this.day,
    times = times,
    isAvailable = this.availability == 1.0,
  )
}
