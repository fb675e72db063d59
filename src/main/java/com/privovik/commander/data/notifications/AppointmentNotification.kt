/*
 * A Parcelable notification that holds only an appointment id, written to and read from the parcel
 * as a single string.
 */
package com.privovik.commander.data.notifications

import android.os.Parcel
import android.os.Parcelable

class AppointmentNotification(val appointmentId: String) : SquireNotification {
    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appointmentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentNotification?> =
                object : Parcelable.Creator<AppointmentNotification?> {
                    override fun createFromParcel(source: Parcel): AppointmentNotification? {
                        // This reads back the single string that writeToParcel wrote, and a null
                        // string fails at the non-null assertion.
                        return AppointmentNotification(source.readString()!!)
                    }

                    override fun newArray(size: Int): Array<AppointmentNotification?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
