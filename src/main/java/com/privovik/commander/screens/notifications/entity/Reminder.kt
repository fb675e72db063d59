/*
 * Describes a reminder kind with its offered and chosen delivery methods and how long before the
 * event it fires, and carries it through an Android Parcel. The layout matches Notification's: the
 * type name, then each set as a count and enum names, then the Duration as a Serializable last.
 * createFromParcel reads in exactly that order.
 */
package com.privovik.commander.screens.notifications.entity

import android.os.Parcel
import android.os.Parcelable

import java.time.Duration

data class Reminder(
    val type: Type,
    val availableDeliveryMethods: Set<DeliveryMethod>,
    val deliveryMethods: Set<DeliveryMethod>,
    val remindBefore: Duration
) :
    Parcelable {

    enum class Type {
        BARBER,
        CLIENT_1ST,
        CLIENT_2ND
    }

    companion object CREATOR : Parcelable.Creator<Reminder> {
        override fun createFromParcel(parcel: Parcel): Reminder {
            val type = Type.valueOf(parcel.readString()!!)
            // mutableSetOf keeps insertion order, so the rebuilt sets iterate in the order they
            // were written.
            val availableLength = parcel.readInt()
            val availableDeliveryMethods = mutableSetOf<DeliveryMethod>()
            for (i in 0 until availableLength) {
                availableDeliveryMethods.add(DeliveryMethod.valueOf(parcel.readString()!!))
            }

            val selectedLength = parcel.readInt()
            val deliveryMethods = mutableSetOf<DeliveryMethod>()
            for (i in 0 until selectedLength) {
                deliveryMethods.add(DeliveryMethod.valueOf(parcel.readString()!!))
            }

            // Read last because it was written last; the cast fails if the stream holds anything
            // other than a Duration.
            val remindBefore = parcel.readSerializable() as Duration

            return Reminder(type, availableDeliveryMethods, deliveryMethods, remindBefore)
        }

        override fun newArray(size: Int): Array<Reminder?> {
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

        parcel.writeSerializable(remindBefore)
    }
}
