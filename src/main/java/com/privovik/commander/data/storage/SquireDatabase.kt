/*
 * Declares the Room database for local data, with one abstract getter per DAO covering clients,
 * client notifications, payment cards, services, service taxes, appointments and timesheet
 * records.
 */
package com.privovik.commander.data.storage

import androidx.room.RoomDatabase

import com.privovik.commander.data.features.appointments.storage.AppointmentsDao
import com.privovik.commander.data.features.timesheet.storage.BlockedTimesDao
import com.privovik.commander.data.features.timesheet.storage.CalendarDayDao
import com.privovik.commander.data.features.timesheet.storage.DayOffDao
import com.privovik.commander.data.features.timesheet.storage.WorkdayDao
import com.privovik.commander.screens.clients.storage.ClientsDao
import com.privovik.commander.screens.clients.storage.ClientsNotificationsDao
import com.privovik.commander.screens.clients.storage.PaymentCardsDao
import com.privovik.common.data.service.storage.ServicesDao
import com.privovik.common.data.service.storage.ServicesTaxesDao

/**
 * Room generates the concrete subclass and the getter bodies; StorageModule builds one instance
 * and binds eight of these DAOs, so the client-notifications and service-taxes DAOs are reached
 * only through this class.
 */
abstract class SquireDatabase : RoomDatabase() {
  abstract fun clientsDao(): ClientsDao
  abstract fun clientsNotificationsDao(): ClientsNotificationsDao
  abstract fun paymentCardsDao(): PaymentCardsDao
  abstract fun servicesDao(): ServicesDao
  abstract fun servicesTaxesDao(): ServicesTaxesDao
  abstract fun appointmentsDao(): AppointmentsDao
  abstract fun blockedTimesDao(): BlockedTimesDao
  abstract fun dayOffsDao(): DayOffDao
  abstract fun workdaysDao(): WorkdayDao
  abstract fun calendarDaysDao(): CalendarDayDao
}
