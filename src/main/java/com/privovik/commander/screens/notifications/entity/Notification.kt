/*
 * Describes one notification kind with the delivery methods it offers and those chosen, and
 * carries it through an Android Parcel. Writing puts the type name first, then each set as a count
 * followed by one enum name per element. Reading takes the same fields in the same order, so the
 * two methods must change together.
 */
package com.privovik.commander.screens.notifications.entity

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    val type: Type,
    val availableDeliveryMethods: Set<DeliveryMethod>,
    val deliveryMethods: Set<DeliveryMethod>
) :
    Parcelable {
    enum class Type {
        RESCHEDULE,
        CONFIRM,
        CANCEL,
        ARRIVED
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Enum lookups go by name, so an unknown name makes valueOf throw, and a null string
            // fails at the !! check.
            val type = Type.valueOf(parcel.readString()!!)
            val availableLength = parcel.readInt()
            val availableDeliveryMethods = mutableSetOf<DeliveryMethod>()
            for (i in 0 until availableLength) {
                availableDeliveryMethods.add(DeliveryMethod.valueOf(parcel.readString()!!))
            }

            val selectedLength = parcel.readInt()
            val selectedDeliveryMethods = mutableSetOf<DeliveryMethod>()
            for (i in 0 until selectedLength) {
                selectedDeliveryMethods.add(DeliveryMethod.valueOf(parcel.readString()!!))
            }
            return Notification(type, availableDeliveryMethods, selectedDeliveryMethods)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)

        parcel.writeInt(availableDeliveryMethods.size)
        availableDeliveryMethods.forEach { parcel.writeString(it.name) }

        parcel.writeInt(deliveryMethods.size)
        deliveryMethods.forEach { parcel.writeString(it.name) }
    }
}
