/*
 * A calendar date paired with its working hours, made Parcelable so it can be passed between
 * Android components in a Bundle or Intent.
 */
package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class Workday(val workingHours: TimePeriod, val date: LocalDate) : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Workday> {
            override fun createFromParcel(parcel: Parcel): Workday {
                // Reads must follow the order writeToParcel uses, the TimePeriod fields first and
                // then the date as a Serializable, or both values come back wrong.
                val workingHours = TimePeriod.CREATOR.createFromParcel(parcel)
                val date = parcel.readSerializable() as LocalDate
                return Workday(workingHours, date)
            }

            override fun newArray(size: Int): Array<Workday?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        workingHours.writeToParcel(parcel, flags)
        parcel.writeSerializable(date)
    }
}
