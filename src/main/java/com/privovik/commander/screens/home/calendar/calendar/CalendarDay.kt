/*
 * Pairs a day with its hour range and makes the pair Parcelable by hand. writeToParcel writes the
 * TimePeriod first and then the date as a Serializable, and CREATOR reads them back in the same
 * order, so both sides must change together.
 */
package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class CalendarDay(
    val calendarHours: TimePeriod,
    val date: LocalDate
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        calendarHours.writeToParcel(parcel, flags)
        parcel.writeSerializable(date)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarDay> {

            override fun createFromParcel(parcel: Parcel): CalendarDay {
                val calendarHours = TimePeriod.CREATOR.createFromParcel(parcel)
                val date = parcel.readSerializable() as LocalDate

                return CalendarDay(calendarHours, date)
            }

            override fun newArray(size: Int): Array<CalendarDay?> = arrayOfNulls(size)

        }

    }

}
