/*
 * Passes the current working-hours schedule and an optional future schedule between screens as a
 * Parcelable. Writing and reading must keep the same order: the current schedule, then an int
 * flag, then the future schedule only when the flag is 1.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.features.working_hours.Schedule

data class FutureScheduleArgs(
  val currentSchedule: Schedule,
  val futureSchedule: Schedule?,
) : Parcelable {

  /**
   * Set once at construction, which stays correct because futureSchedule is a val.
   */
  val hasFutureSchedule = futureSchedule != null

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    currentSchedule.writeToParcel(parcel, flags)
    if (futureSchedule == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      futureSchedule.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FutureScheduleArgs> {
    override fun createFromParcel(parcel: Parcel): FutureScheduleArgs {
      return FutureScheduleArgs(
        currentSchedule = Schedule.CREATOR.createFromParcel(parcel),
        futureSchedule = if (parcel.readInt() == 0) {
          null
        } else {
          Schedule.CREATOR.createFromParcel(parcel)
        }
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<FutureScheduleArgs>(size)
  }

}
