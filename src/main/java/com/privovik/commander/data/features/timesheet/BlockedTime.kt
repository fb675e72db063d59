/*
 * Carries a blocked time period between Android components as a Parcelable. writeToParcel flattens
 * the fields, and CREATOR rebuilds them by reading in exactly the order they were written.
 */
package com.privovik.commander.data.features.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.time.ShopDateTime
import java.io.Serializable

data class BlockedTime(
    val id: String,
    val start: ShopDateTime,
    val end: ShopDateTime,
    val description: String?,
    val isRecurring: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel. start and end go through Java serialization, so
     * ShopDateTime must implement Serializable or the cast throws; isRecurring is stored as 1 or
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeSerializable(start as Serializable)
        out.writeSerializable(end as Serializable)
        out.writeString(description)
        out.writeInt(if (isRecurring) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's parcel reading
         * looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlockedTime> = object : Parcelable.Creator<BlockedTime> {
            override fun createFromParcel(parcel: Parcel): BlockedTime {
                // id is asserted non-null to match its non-null property, while description may
                // come back null.
                return BlockedTime(
                    parcel.readString()!!,
                    parcel.readSerializable() as ShopDateTime,
                    parcel.readSerializable() as ShopDateTime,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BlockedTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
