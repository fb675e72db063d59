/*
 * Holds one tax in domain form and flattens it into an Android Parcel and back, so it can be
 * passed through bundles and intents.
 */
package com.privovik.common.data.service

import android.os.Parcel
import android.os.Parcelable

data class Tax(
    val id: String,
    val name: String,
    val percentage: Float,
    val shouldAddToPrice: Boolean,
    val useForExternalOrdersOnly: Boolean
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, and the booleans are stored
     * as the ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeFloat(percentage)
        parcel.writeInt(if (shouldAddToPrice) 1 else 0)
        parcel.writeInt(if (useForExternalOrdersOnly) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tax> {
            override fun createFromParcel(parcel: Parcel): Tax {
                // Reads the fields in the order they were written, and the !! on each string
                // throws if a null string comes back.
                return Tax(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Tax?> {
                return arrayOfNulls(size)
            }
        }
    }
}
