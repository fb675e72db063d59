/*
 * Carries what the block-time screen opens with: either a period to block as new time, or an
 * existing blocked time to edit.
 */
package com.privovik.commander.screens.booking_flow.block.main.data

import android.os.Parcel
import android.os.Parcelable

import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod

import kotlinx.parcelize.Parcelize

sealed class BlockTimeArgs : Parcelable {

  @Parcelize
  class New(val period: DateTimePeriod) : Parcelable, BlockTimeArgs()

  @Parcelize
  class Edit(val blockedTime: BlockedTime) : Parcelable, BlockTimeArgs()
}
