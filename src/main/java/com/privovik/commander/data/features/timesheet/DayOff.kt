/*
 * Wraps one LocalDate so a day off can travel through an Android Parcel. The date is written as a
 * Serializable and read back with a cast to LocalDate, so writeToParcel and createFromParcel must
 * stay in step.
 */
package com.privovik.commander.data.features.timesheet

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class DayOff(
    val date: LocalDate
) : Parcelable {
     override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DayOff> {
            override fun createFromParcel(parcel: Parcel): DayOff {
                return DayOff(parcel.readSerializable() as LocalDate)
            }

            override fun newArray(size: Int): Array<DayOff?> {
                return arrayOfNulls(size)
            }
        }
    }
}
