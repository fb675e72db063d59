/*
 * Wraps a ShopDateTime for Parcels by writing its underlying value as text and parsing it back as
 * a ZonedDateTime with the ISO zoned format. Equality, hash and text all follow the wrapped
 * ShopDateTime.
 */
package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.time.ShopDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ParcelableShopDateTime(
    val shopTime: ShopDateTime
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as text, which createFromParcel parses with ISO_ZONED_DATE_TIME. The string form
        // must therefore stay parseable by that formatter.
        dest.writeString(shopTime.field.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParcelableShopDateTime

        if (shopTime != other.shopTime) return false

        return true
    }

    override fun hashCode(): Int {
        return shopTime.hashCode()
    }

    override fun toString(): String {
        return shopTime.toString()
    }

    companion object CREATOR : Parcelable.Creator<ParcelableShopDateTime> {

        /**
         * Rebuilds the ShopDateTime from the text written by writeToParcel; text that the ISO
         * zoned format cannot parse makes ZonedDateTime.parse throw.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableShopDateTime {
            return ParcelableShopDateTime(
                ShopDateTime(
                    ZonedDateTime.parse(
                        parcel.readString(),
                        DateTimeFormatter.ISO_ZONED_DATE_TIME
                    )
                )
            )
        }

        override fun newArray(size: Int): Array<ParcelableShopDateTime?> = arrayOfNulls(size)

        /**
         * Wraps ShopDateTime.now().
         */
        fun now(): ParcelableShopDateTime {
            return ParcelableShopDateTime(ShopDateTime.now())
        }

    }

}
