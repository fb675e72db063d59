package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay
import java.time.Duration
import java.time.LocalTime

data class TimePeriod(val from: LocalTime, val to: LocalTime) : Parcelable, Comparable<TimePeriod> {
    companion object {
        val fullDay = TimePeriod(LocalTime.MIN, LocalTime.MAX)

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimePeriod> {
            override fun createFromParcel(parcel: Parcel): TimePeriod {
                return TimePeriod(
                    parcel.readSerializable() as LocalTime,
                    parcel.readSerializable() as LocalTime
                )
            }

            override fun newArray(size: Int): Array<TimePeriod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun compareTo(other: TimePeriod): Int {
        return Duration.between(other.from, from).toMillis().toInt()
    }

    fun containsMinute(time: LocalTime): Boolean {
        return from <= time && to > time
    }

    fun contains(period: TimePeriod): Boolean {
        return containsMinute(period.from) && containsMinute(period.to.minusMinutes(1))
    }

    fun intersects(timePeriod: TimePeriod): Boolean =
        minuteOfDay(to) > minuteOfDay(timePeriod.from) && minuteOfDay(from) < minuteOfDay(timePeriod.to)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(from)
        parcel.writeSerializable(to)
    }
}
