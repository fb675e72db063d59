/*
 * Models a customer record that Moshi decodes through generated adapters, including photos,
 * appointments and per-event notification settings. Absent photo and appointment lists default to
 * empty, and absent notifications default to null. The nested notification holder implements
 * Parcelable by hand, so its writer and CREATOR must agree on the same three flag-then-payload
 * slots in confirm, reschedule, cancel order.
 */
package com.privovik.commander.data.features.barbers

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.UserDto
import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.commander.screens.notifications.data.NotificationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CustomerDto(
    @Json(name = "id") val id: String,
    @Json(name = "notes") val notes: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "birthDate") val birthDate: LocalDate?,
    @Json(name = "blockNoShowFromBookNoPay") val isPrepaidOnly: Boolean,
    @Json(name = "user") val user: UserDto?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "gender") val gender: String?,

    @Json(name = "emailVerified") val emailVerified: Boolean,
    @Json(name = "phoneVerified") val phoneVerified: Boolean,

    @Json(name = "photos") val photos: List<CustomerPhotoDto> = listOf(),
    @Json(name = "appointments") val appointments: List<AppointmentDto> = listOf(),
    @Json(name = "notifications") val notifications: NotificationsResponse? = null,
) {
    /**
     * Recomputed on every access; it picks the photo with the greatest createdAt, returns the
     * first of any tied maxima, and is null when photos is empty.
     */
    val avatar: CustomerPhotoDto? get() = photos.maxByOrNull { it.createdAt }

    @JsonClass(generateAdapter = true)
    data class NotificationsResponse(
        @Json(name = "confirm") val confirmNotification: NotificationResponse?,
        @Json(name = "reschedule") val rescheduleNotification: NotificationResponse?,
        @Json(name = "cancel") val cancelNotification: NotificationResponse?,
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Each nullable field becomes an int flag, 0 for null or 1 followed by its own parcel
         * data; for example, confirm null, reschedule set, cancel null writes 0, 1, reschedule
         * data, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                confirmNotification?.let {
                    writeInt(1)
                    confirmNotification.writeToParcel(this, flags)
                } ?: writeInt(0)

                rescheduleNotification?.let {
                    writeInt(1)
                    rescheduleNotification.writeToParcel(this, flags)
                } ?: writeInt(0)

                cancelNotification?.let {
                    writeInt(1)
                    cancelNotification.writeToParcel(this, flags)
                } ?: writeInt(0)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<NotificationsResponse> = object : Parcelable.Creator<NotificationsResponse> {
                // Arguments evaluate left to right, so each readInt consumes a flag just before
                // its optional payload, mirroring the write order exactly.
                override fun createFromParcel(parcel: Parcel) =
                    NotificationsResponse(
                        if (parcel.readInt() == 0) null else parcelableCreator<NotificationResponse>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<NotificationResponse>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<NotificationResponse>().createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<NotificationsResponse?> = arrayOfNulls(size)
            }
        }
    }
}
