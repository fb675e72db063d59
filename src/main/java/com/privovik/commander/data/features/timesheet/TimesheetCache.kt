/*
 * Moves timesheet data between the local DAOs and the Timesheet domain object. Mapping extensions
 * add the barber id when storing records and drop it when loading them. get runs one query per
 * kind of record for a barber and range, filtering appointments and blocked times by instant and
 * the rest by calendar date. put saves a Timesheet under a barber id, writing clients,
 * appointments, blocked times, day offs, workdays and calendar days in that order.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.commander.data.features.timesheet.storage.BlockedTimeEntity
import com.privovik.commander.data.features.timesheet.storage.CalendarDayEntity
import com.privovik.commander.data.features.timesheet.storage.DayOffEntity
import com.privovik.commander.data.features.timesheet.storage.WorkdayEntity
import com.privovik.commander.screens.home.calendar.calendar.CalendarDay
import com.privovik.commander.screens.home.calendar.calendar.Workday
import com.privovik.common.time.ShopDateTime
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.storage.AppointmentAggregated
import com.privovik.commander.data.features.appointments.storage.AppointmentsDao
import com.privovik.commander.data.features.appointments.storage.toDomain
import com.privovik.commander.data.features.timesheet.storage.BlockedTimesDao
import com.privovik.commander.data.features.timesheet.storage.CalendarDayDao
import com.privovik.commander.data.features.timesheet.storage.DayOffDao
import com.privovik.commander.data.features.timesheet.storage.WorkdayDao
import com.privovik.commander.screens.clients.storage.ClientsDao
import com.privovik.commander.screens.home.calendar.calendar.Timesheet
import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Maps [CalendarDay] from Domain model to Database model.
 */
private fun CalendarDay.toDb(barberId: String) = CalendarDayEntity(
    barberId,
    date,
    calendarHours
)

/**
 * Maps [CalendarDayEntity] from Database model to Domain model.
 */
private fun CalendarDayEntity.toDomain() = CalendarDay(
    calendarDay,
    day
)

/**
 * Maps [Workday] from Domain model to Database model.
 */
private fun Workday.toDb(barberId: String) = WorkdayEntity(
    barberId,
    date,
    workingHours
)

/**
 * Maps [WorkdayEntity] from Database model to Domain model.
 */
private fun WorkdayEntity.toDomain() = Workday(
    timePeriod,
    day
)

/**
 * Maps [BlockedTime] data model from Database model to Domain model.
 */
fun BlockedTimeEntity.toDomain(): BlockedTime = BlockedTime(
    id,
    ShopDateTime(start),
    ShopDateTime(end),
    description,
    isRecurring
)

/**
 * Maps [BlockedTime] Domain model to Database model.
 */
fun BlockedTime.toDb(barberId: String): BlockedTimeEntity {
    return BlockedTimeEntity(
        id,
        barberId,
        start.field,
        end.field,
        description,
        isRecurring
    )
}

/**
 * Maps [DayOff] from Domain model to Database model.
 */
fun DayOff.toDb(barberId: String) = DayOffEntity(
    barberId,
    date
)

/**
 * Maps [DayOffEntity] from Database model to Domain model.
 */
fun DayOffEntity.toDomain(): DayOff = DayOff(date = day)

/**
 * Each DAO serves one kind of record; clientsDao is only written, in put.
 */
class TimesheetCache @Inject constructor(
    private val appointmentsDao: AppointmentsDao,
    private val blockedTimesDao: BlockedTimesDao,
    private val calendarDayDao: CalendarDayDao,
    private val clientsDao: ClientsDao,
    private val dayOffsDao: DayOffDao,
    private val workdaysDao: WorkdayDao
) {

    suspend fun get(
        barber: UserBarber,
        fromTime: ZonedDateTime,
        toTime: ZonedDateTime
    ): Timesheet {
        // Each date is taken in its ZonedDateTime's own zone, so a fromTime at 23:30 local time
        // yields that local day even when the instant already falls on the next day in UTC. The
        // day-level tables are queried with these dates.
        val startDate = fromTime.toLocalDate()
        val endDate = toTime.toLocalDate()

        // The five queries run one after another in argument order, each awaited before the next.
        // The Timesheet's from and to hold the dates, not the original times.
        return Timesheet(
            appointments = getAppointments(barber, fromTime, toTime),
            blockedTimes = getBlockedTimes(barber, fromTime, toTime),
            dayOffs = getDayOffs(barber, startDate, endDate),
            workdays = getWorkdays(barber, startDate, endDate),
            calendarDays = getCalendarDays(barber, startDate, endDate),
            from = startDate,
            to = endDate
        )
    }

    private suspend fun getAppointments(
        barber: UserBarber,
        from: ZonedDateTime,
        to: ZonedDateTime
    ): List<Appointment> =
        appointmentsDao.getBarbersAppointments(barber.id, from, to).map(AppointmentAggregated::toDomain)

    private suspend fun getBlockedTimes(
        barber: UserBarber,
        from: ZonedDateTime,
        to: ZonedDateTime
    ): List<BlockedTime> =
        blockedTimesDao.getBarbersBlockedTimes(barber.id, from, to).map(BlockedTimeEntity::toDomain)

    private suspend fun getDayOffs(
        barber: UserBarber,
        from: LocalDate,
        to: LocalDate
    ): List<DayOff> =
        dayOffsDao.getBarbersDayOffs(barber.id, from, to).map(DayOffEntity::toDomain)

    private suspend fun getCalendarDays(
        barber: UserBarber,
        from: LocalDate,
        to: LocalDate
    ): List<CalendarDay> =
        calendarDayDao.getBarbersCalendarDays(barber.id, from, to).map(CalendarDayEntity::toDomain)

    private suspend fun getWorkdays(
        barber: UserBarber,
        from: LocalDate,
        to: LocalDate
    ): List<Workday> =
        workdaysDao.getBarberWorkdays(barber.id, from, to).map(WorkdayEntity::toDomain)

    // Blocked times, day offs, workdays and calendar days are given the barber id during
    // conversion, while appointments are passed to their DAO as they are.
    suspend fun put(barberId: String, timesheet: Timesheet) {
        // mapNotNull drops appointments without a client, and distinct passes a client shared by
        // several appointments only once.
        clientsDao.upsertClients(
            timesheet.appointments.mapNotNull(Appointment::client).distinct(),
            barberId
        )
        appointmentsDao.upsertAppointments(timesheet.appointments)
        blockedTimesDao.upsert(timesheet.blockedTimes.map { it.toDb(barberId) })
        dayOffsDao.upsert(timesheet.dayOffs.map { it.toDb(barberId) })
        workdaysDao.upsert(timesheet.workdays.map { it.toDb(barberId) })
        calendarDayDao.upsert(timesheet.calendarDays.map { it.toDb(barberId) })
    }
}
