package com.privovik.commander.data.features.appointments.storage

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovik.commander.data.features.appointments.Appointment
import java.time.ZonedDateTime

/**
 * Client columns carry the client_ prefix and barber columns the barber_ prefix, e.g.
 * client_firstName and barber_id, and Room reads an embedded object as null when all its columns
 * are null. ZonedDateTime and the payment type list are not column types Room stores by itself, so
 * type converters on the database must handle them.
 */
@Entity(tableName = "appointments")
data class AppointmentEntity(
    @PrimaryKey val id: String,

    @Embedded(prefix = "client_")
    val client: AppointmentClient?,

    @Embedded(prefix = "barber_")
    val barber: AppointmentBarber?,

    @ColumnInfo(name = "shop_id")
    val shopId: String,

    @ColumnInfo(name = "date_time")
    val dateTime: ZonedDateTime,

    @ColumnInfo(name = "end_time")
    val endTime: ZonedDateTime,

    @ColumnInfo(name = "is_recurring")
    val isRecurring: Boolean,

    @ColumnInfo(name = "status")
    val status: Appointment.Status,

    @ColumnInfo(name = "recurring_period")
    val recurringPeriod: Int?,

    @ColumnInfo(name = "customer_notes")
    val customerNotes: String?,

    @ColumnInfo(name = "barber_notes")
    val barberNotes: String?,

    @ColumnInfo(name = "shop_notes")
    val shopNotes: String?,

    @ColumnInfo(name = "duration")
    val duration: Int,

    @ColumnInfo(name = "confirmation_code")
    val confirmationCode: String,

    @ColumnInfo(name = "payment_status")
    val paymentStatus: Appointment.PaymentStatus,

    @ColumnInfo(name = "sale_id")
    val saleId: String?,

    @ColumnInfo(name = "payment_types")
    val paymentTypes: List<Appointment.PaymentType>,

    @ColumnInfo(name = "waiver")
    val waiver: Boolean,

    @ColumnInfo(name = "no_show")
    val noShow: Boolean,

    @ColumnInfo(name = "booked_with_any_barber")
    val bookedWithAnyBarber: Boolean,
)

/**
 * Unwraps each ShopDateTime to its ZonedDateTime field and splits client and barber names into
 * first and last names; a null client or barber leaves all its prefixed columns null.
 */
internal fun Appointment.toDb(): AppointmentEntity {
    return AppointmentEntity(
        id = this.id,
        client = this.client?.let { client ->
            AppointmentClient(
                id = client.id,
                firstName = client.name.firstName,
                lastName = client.name.lastName,
                notes = client.notes,
            )
        },
        barber = this.barber?.let { barber ->
            AppointmentBarber(
                id = barber.id,
                firstName = barber.name.firstName,
                lastName = barber.name.lastName,
            )
        },
        shopId = this.shopId,
        dateTime = this.dateTime.field,
        endTime = this.endTime.field,
        isRecurring = this.isRecurring,
        status = this.status,
        recurringPeriod = this.recurringPeriod,
        customerNotes = this.customerNotes,
        barberNotes = this.barberNotes,
        shopNotes = this.shopNotes,
        duration = this.duration,
        confirmationCode = this.confirmationCode,
        paymentStatus = this.paymentStatus,
        saleId = this.saleId,
        paymentTypes = this.paymentTypes,
        waiver = this.waiver,
        noShow = this.noShow,
        bookedWithAnyBarber = this.bookedWithAnyBarber
    )
}
