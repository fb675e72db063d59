/*
 * Parcelable arguments that choose how the booking flow starts: with nothing, at a time and
 * duration, on a date, for a client, or from an existing appointment to rebook or modify.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import android.os.Parcelable
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.time.ShopDateTime
import kotlinx.parcelize.Parcelize
import java.time.Duration
import java.time.LocalDate

/**
 * Because the class is sealed, an exhaustive when over these arguments must handle all six cases.
 */
sealed class BookingArgs : Parcelable {

  @Parcelize
  object Idle : BookingArgs()

  @Parcelize
  class CreateAtTime(
      val time: ShopDateTime,
      val duration: Duration
  ) : BookingArgs()

  @Parcelize
  class CreateAtDate(
      val date: LocalDate
  ) : BookingArgs()

  @Parcelize
  class CreateForClient(
      val client: Client
  ) : BookingArgs()

  @Parcelize
  class Rebook(
      val appointment: Appointment
  ) : BookingArgs()

  @Parcelize
  class Modify(
      val appointment: Appointment
  ) : BookingArgs()

}
