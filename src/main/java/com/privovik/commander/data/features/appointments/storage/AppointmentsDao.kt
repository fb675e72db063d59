package com.privovik.commander.data.features.appointments.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.common.data.storage.UpsertDao
import java.time.ZonedDateTime

@Dao
abstract class AppointmentsDao : UpsertDao<AppointmentEntity>() {

    /**
     * Both writes share one transaction, so appointments and their services are stored together or
     * not at all.
     */
    @Transaction
    open suspend fun upsertAppointments(appointments: List<Appointment>) {
        upsert(appointments.map(Appointment::toDb))
        // The stored services of these appointments are deleted first, so a service removed from
        // an appointment goes too. Services of all appointments then go in one batch, each tagged
        // with its owner's id.
        deleteAppointmentServices(appointments.map(Appointment::id))
        insertAppointmentServices(appointments.flatMap { appointment -> appointment.services.map { service -> service.toDb(appointment.id) } })
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAppointmentServices(services: List<AppointmentServiceEntity>)

    @Query("DELETE FROM appointments_services WHERE appointmentId IN (:appointmentIds)")
    abstract suspend fun deleteAppointmentServices(appointmentIds: List<String>)

    @Transaction
    @RawQuery
    abstract suspend fun getClientAppointments(query: SupportSQLiteQuery): List<AppointmentAggregated>

    /**
     * Returns existing appointments for a given range of time.
     * WARNING: Does *NOT* return appointments *starting* or *ending* at the from/to times.
     */
    @Transaction
    @Query(
        """
            SELECT *
            FROM appointments
            WHERE
                (barber_id = :barberId OR barber_id IS NULL)
                AND (
                    date_time_millis > :from
                    AND date_time_millis < :to
                    OR (date_time_millis + (duration * 60000)) > :from
                    AND (date_time_millis + duration * 60000) < :to
                )"""
    )
    /**
     * AND binds before OR, so a row matches when its start or its end lies strictly inside the
     * range. Duration is in minutes: 30 puts the end 1,800,000 ms after the start. Rows with a
     * null barber_id match every barber.
     */
    abstract suspend fun getBarbersAppointments(barberId: String, from: ZonedDateTime, to: ZonedDateTime): List<AppointmentAggregated>

    @Transaction
    @Query("SELECT * FROM appointments WHERE id = :id LIMIT 1")
    abstract suspend fun get(id: String): AppointmentEntity

    @Query("DELETE FROM appointments WHERE id = :appointmentId")
    abstract fun deleteById(appointmentId: String)

}
