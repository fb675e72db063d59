/*
 * Holds an edited appointment's services, date, start time, duration and notes, and compares each
 * of them against an existing Appointment. Some checks compare a whole field, and others compare
 * only part of one, such as the time of day. The class is written to and read from a Parcel by
 * hand, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.privovik.commander.screens.booking_flow.modify.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.common.data.service.Service
import com.privovik.common.time.ShopDateTime
import java.time.LocalDate

data class AppointmentModifiedData(
    val services: List<Service>,
    val date: LocalDate,
    val time: ShopDateTime,
    val duration: Int,
    val appointmentNotes: String?,
    val clientNotes: String?,
) : Parcelable {

    /**
     * Computed once at construction from start plus duration in minutes, so 10:00 with 45 gives
     * 10:45; it is not parcelled but is rebuilt when the object is recreated.
     */
    val endTime = time.plusMinutes(duration.toLong())

    /**
     * Service ids are compared as sets, so order and duplicates are ignored, while the full
     * dateTime must match exactly.
     */
    fun areNecessaryFieldsSame(appointment: Appointment) =
        services.map { it.id }.toSet() == appointment.services.map { it.originalId }.toSet() &&
            appointment.dateTime == time &&
            appointment.duration == duration

    /**
     * Plain list equality, so order counts here: ids [a, b] against [b, a] pass the set check
     * above but fail this one.
     */
    fun areServicesSame(appointment: Appointment) =
        appointment.services.map { it.originalId } == services.map { it.id }

    fun areDatesSame(appointment: Appointment) =
        appointment.dateTime.toLocalDate() == date

    fun isStartTimeSame(appointment: Appointment) =
        appointment.dateTime.toLocalTime() == time.toLocalTime()

    /**
     * Only the time of day is compared, so equal end times on different dates still match.
     */
    fun isEndTimeSame(appointment: Appointment) =
        appointment.endTime.toLocalTime() == endTime.toLocalTime()

    fun isDurationSame(appointment: Appointment) =
        appointment.duration == duration

    fun isAppointmentNotesDifferent(appointment: Appointment) =
        appointment.customerNotes != appointmentNotes

    fun isCustomerNotesDifferent(appointment: Appointment) =
        appointment.client?.notes != clientNotes

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many services to read.
        parcel.writeInt(services.size)
        services.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeSerializable(date)
        parcel.writeSerializable(time)
        parcel.writeInt(duration)
        parcel.writeString(appointmentNotes)
        parcel.writeString(clientNotes)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentModifiedData> {
        override fun createFromParcel(parcel: Parcel): AppointmentModifiedData {
            val servicesCount = parcel.readInt()
            val services = mutableListOf<Service>()
            repeat(servicesCount) {
                val service: Service? = parcel.readParcelable(AppointmentModifiedData::class.java.classLoader)
                // Null entries are dropped, so the list can end up shorter than servicesCount.
                service?.let { services.add(service) }
            }
            val date = parcel.readSerializable() as LocalDate
            val time = parcel.readSerializable() as ShopDateTime
            val duration = parcel.readInt()
            val appointmentNotes = parcel.readString()
            // Read into customerNotes but passed on as clientNotes.
            val customerNotes = parcel.readString()
            return AppointmentModifiedData(
                services = services,
                date = date,
                time = time,
                duration = duration,
                appointmentNotes = appointmentNotes,
                clientNotes = customerNotes
            )
        }

        override fun newArray(size: Int): Array<AppointmentModifiedData?> {
            return arrayOfNulls(size)
        }
    }


}
