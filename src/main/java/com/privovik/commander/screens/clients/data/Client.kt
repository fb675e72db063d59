/*
 * Holds one client's profile together with the cards, appointments, notifications and photos
 * attached to it, and flattens it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same order, so any field that is added, removed
 * or moved has to change in both places at once. Each list is written as a count followed by its
 * elements. Nested Name, Appointment, Notification and Photo values are written by their own
 * writeToParcel and read back through their own CREATOR.
 */
package com.privovik.commander.screens.clients.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.Name
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.common.data.payment.cards.PaymentCard
import java.time.LocalDate

data class Client(
    val id: String,
    val name: Name,
    val isSquireClient: Boolean = false,
    val isPrepaidOnly: Boolean = false,
    val birthDate: LocalDate? = null,
    val email: String? = null,
    val phone: String? = null,
    val notes: String? = null,
    val paymentCards: List<PaymentCard> = emptyList(),
    val appointments: List<Appointment> = emptyList(),
    val notifications: List<Notification> = emptyList(),
    val photos: List<Photo> = emptyList()
) : Parcelable {

    // Most recently created photo; the first one wins on equal dates.
    val avatar: Photo?
        get() = photos.maxByOrNull { it.createdAt }

    /**
     * One stored picture of a client; createdAt is the value avatar ranks photos by, and its
     * parceling writes the four fields in declaration order.
     */
    data class Photo(
        val id: String,
        val url: String,
        val thumbnail: String,
        val createdAt: LocalDate
    ) : Parcelable {

        /**
         * Zero means the parcel carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(url)
            parcel.writeString(thumbnail)
            // LocalDate goes through Java serialization, which createFromParcel reverses with a
            // cast.
            parcel.writeSerializable(createdAt)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Photo> {
                // Reads id, url, thumbnail and createdAt in the order writeToParcel wrote them;
                // the !! makes a null string in the parcel throw NullPointerException instead of
                // building a Photo.
                override fun createFromParcel(parcel: Parcel) = Photo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as LocalDate
                )

                override fun newArray(size: Int): Array<Photo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Name writes its fields inline with no class marker, so the reader must call Name.CREATOR
        // directly at this same position.
        name.writeToParcel(parcel, flags)
        // Booleans travel as 1 or 0 ints, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isSquireClient) 1 else 0)
        parcel.writeInt(if (isPrepaidOnly) 1 else 0)
        // birthDate may be null; the serializable write and read carry that null through, and the
        // reader casts to LocalDate?.
        parcel.writeSerializable(birthDate)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(notes)
        // Each list is prefixed by its size so the reader knows how many elements to pull; two
        // photos, for example, produce the int 2 followed by both photos' id, url, thumbnail and
        // date.
        parcel.writeInt(paymentCards.size)
        for (card in paymentCards) {
            // Unlike the other lists, cards go through writeParcelable, which records the concrete
            // class so that readParcelable can find the matching creator with the supplied class
            // loader.
            parcel.writeParcelable(card, flags)
        }
        parcel.writeInt(appointments.size)
        for (appointment in appointments) {
            appointment.writeToParcel(parcel, flags)
        }
        parcel.writeInt(notifications.size)
        for (notification in notifications) {
            notification.writeToParcel(parcel, flags)
        }
        parcel.writeInt(photos.size)
        for (photo in photos) {
            photo.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Client> = object : Parcelable.Creator<Client> {
            // The cards are collected into a MutableList<PaymentCard?> because readParcelable
            // returns a nullable value, and that list is then cast unchecked to List<PaymentCard>.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = Client(
                parcel.readString()!!,
                Name.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalDate?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                mutableListOf<PaymentCard?>().also { cards ->
                    repeat(parcel.readInt()) {
                        cards.add(parcel.readParcelable(Client::class.java.classLoader))
                    }
                } as List<PaymentCard>,
                mutableListOf<Appointment>().also { appointments ->
                    repeat(parcel.readInt()) {
                        // Appointments, notifications and photos were written without a class
                        // marker, so each one is rebuilt by calling its own CREATOR directly.
                        appointments.add(Appointment.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<Notification>().also { notifications ->
                    repeat(parcel.readInt()) {
                        notifications.add(Notification.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<Photo>().also { photos ->
                    repeat(parcel.readInt()) {
                        photos.add(Photo.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<Client?> {
                return arrayOfNulls(size)
            }
        }
    }
}
