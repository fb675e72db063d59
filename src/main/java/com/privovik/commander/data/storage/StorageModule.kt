/*
 * Toothpick module that builds the single Room database when constructed and binds each of eight
 * DAO types to a provider reading from it, so every injected DAO comes from that one database
 * instance.
 */
package com.privovik.commander.data.storage

import android.app.Application

import androidx.room.Room

import com.privovik.commander.data.features.appointments.storage.AppointmentsDao
import com.privovik.commander.data.features.timesheet.storage.BlockedTimesDao
import com.privovik.commander.data.features.timesheet.storage.CalendarDayDao
import com.privovik.commander.data.features.timesheet.storage.DayOffDao
import com.privovik.commander.data.features.timesheet.storage.WorkdayDao
import com.privovik.commander.screens.clients.storage.ClientsDao
import com.privovik.commander.screens.clients.storage.PaymentCardsDao
import com.privovik.common.data.service.storage.ServicesDao

import toothpick.config.Module

class StorageModule(application: Application) : Module() {
  init {
    // Built once per module; from schema version 1 Room drops and recreates the tables instead of
    // migrating, losing their data, while other version gaps without a migration still fail.
    val database =
      Room.databaseBuilder(application, SquireDatabase::class.java, "SquireDb")
        .fallbackToDestructiveMigrationFrom(1)
        .build()

    // Each provider calls the getter on every injection rather than binding a fixed instance, but
    // always against the same captured database object.
    bind(ClientsDao::class.java)
      .toProviderInstance { database.clientsDao() }
    bind(PaymentCardsDao::class.java)
      .toProviderInstance { database.paymentCardsDao() }
    bind(ServicesDao::class.java)
      .toProviderInstance { database.servicesDao() }
    bind(AppointmentsDao::class.java)
      .toProviderInstance { database.appointmentsDao() }
    bind(BlockedTimesDao::class.java)
      .toProviderInstance { database.blockedTimesDao() }
    bind(DayOffDao::class.java)
      .toProviderInstance { database.dayOffsDao() }
    bind(WorkdayDao::class.java)
      .toProviderInstance { database.workdaysDao() }
    bind(CalendarDayDao::class.java)
      .toProviderInstance { database.calendarDaysDao() }
  }
}
