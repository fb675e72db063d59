/*
 * Holds a barber's id and Name and flattens them into a Parcel, so a Barber can be passed between
 * Android components.
 */
package com.privovik.commander.data.features.barbers

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.Name

data class Barber(
    val id: String,
    val name: Name
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        name.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Barber> {
        /**
         * Reads fields back in the order writeToParcel wrote them: the id string first, then the
         * Name's own fields. A null id string fails at the !!.
         */
        override fun createFromParcel(parcel: Parcel): Barber {
            return Barber(
                id = parcel.readString()!!,
                name = Name.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Barber?> {
            return arrayOfNulls(size)
        }
    }
}
