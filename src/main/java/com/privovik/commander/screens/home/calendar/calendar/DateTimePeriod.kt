/*
 * A start time plus a duration, with containment and overlap tests and Parcelable support written
 * by hand, where from and then duration are written and read in the same order.
 */
package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay
import com.privovik.common.time.ShopDateTime
import java.time.Duration

data class DateTimePeriod(
    val from: ShopDateTime,
    val duration: Duration
) : Parcelable {

    /**
     * Computed on first use and then kept.
     */
    val to: ShopDateTime by lazy {
        from.plus(duration)
    }

    /**
     * Half-open: a 30-minute period from 10:00 contains 10:29 but not 10:30.
     */
    fun containsMinute(time: ShopDateTime): Boolean = from <= time && to > time

    /**
     * Tests the other period's first and last minute, so 10:00 to 10:30 fits inside 10:00 to
     * 11:00.
     */
    operator fun contains(period: DateTimePeriod): Boolean {
        return containsMinute(period.from) && containsMinute(period.to.minusMinutes(1L))
    }

    /**
     * Both periods must lie on the same day and year, and their minute-of-day ranges must overlap,
     * so 10:00 to 10:30 and 10:30 to 11:00 do not intersect.
     */
    fun intersects(timePeriod: DateTimePeriod): Boolean =
        to.dayOfYear == timePeriod.from.dayOfYear &&
                from.dayOfYear == timePeriod.to.dayOfYear &&
                from.year == timePeriod.from.year && to.year == timePeriod.to.year &&
                to.minuteOfDay() > timePeriod.from.minuteOfDay() &&
                from.minuteOfDay() < timePeriod.to.minuteOfDay()

    fun toTimePeriod(): TimePeriod = TimePeriod(from.toLocalTime(), to.toLocalTime())


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(from)
        parcel.writeSerializable(duration)
    }

    companion object CREATOR : Parcelable.Creator<DateTimePeriod> {

        override fun createFromParcel(parcel: Parcel): DateTimePeriod {
            val from = parcel.readSerializable() as ShopDateTime
            val duration = parcel.readSerializable() as Duration

            return DateTimePeriod(from, duration)
        }

        override fun newArray(size: Int): Array<DateTimePeriod?> = arrayOfNulls(size)
    }

}
