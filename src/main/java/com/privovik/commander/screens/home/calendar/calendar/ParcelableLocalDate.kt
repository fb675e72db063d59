/*
 * Wraps a LocalDate so it can go into a Parcel, writing it as its epoch-day count and rebuilding
 * it with ofEpochDay. Equality, hash and text all follow the wrapped date, so two wrappers of the
 * same day are equal.
 */
package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

class ParcelableLocalDate(
    val localDate: LocalDate
) : Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single long holds the whole date, and createFromParcel reads it back the same way.
        dest.writeLong(localDate.toEpochDay())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParcelableLocalDate

        if (localDate != other.localDate) return false

        return true
    }

    override fun hashCode(): Int {
        return localDate.hashCode()
    }

    override fun toString(): String {
        return localDate.toString()
    }

    companion object CREATOR : Parcelable.Creator<ParcelableLocalDate> {

        override fun createFromParcel(parcel: Parcel): ParcelableLocalDate {
            val localDate = LocalDate.ofEpochDay(parcel.readLong())
            return ParcelableLocalDate(localDate)
        }

        override fun newArray(size: Int): Array<ParcelableLocalDate?> = arrayOfNulls(size)

        /**
         * Uses LocalDate.now(), which takes the device's default zone rather than the shop's zone.
         */
        fun now(): ParcelableLocalDate {
            val localDate = LocalDate.now()
            return ParcelableLocalDate(localDate)
        }

    }

}
