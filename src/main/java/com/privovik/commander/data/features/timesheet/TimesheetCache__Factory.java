/*
 * Creates a TimesheetCache from six DAOs covering appointments, blocked times, calendar days,
 * clients, days off and workdays, each fetched from the scope passed to createInstance. The target
 * scope is fetched once and reused for all six lookups. The clients and appointments DAOs come
 * from packages other than the timesheet storage DAOs, so the scope must provide bindings from all
 * of them. No annotation flag is set, so the cache is neither a singleton nor tied to a scope.
 */
package com.privovik.commander.data.features.timesheet;

import com.privovik.commander.data.features.appointments.storage.AppointmentsDao;
import com.privovik.commander.data.features.timesheet.storage.BlockedTimesDao;
import com.privovik.commander.data.features.timesheet.storage.CalendarDayDao;
import com.privovik.commander.data.features.timesheet.storage.DayOffDao;
import com.privovik.commander.data.features.timesheet.storage.WorkdayDao;
import com.privovik.commander.screens.clients.storage.ClientsDao;

import toothpick.Factory;
import toothpick.Scope;

public final class TimesheetCache__Factory implements Factory<TimesheetCache> {
  @Override
  public TimesheetCache createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppointmentsDao appointmentsDao = targetScope.getInstance(AppointmentsDao.class);
    BlockedTimesDao blockedTimesDao = targetScope.getInstance(BlockedTimesDao.class);
    CalendarDayDao calendarDayDao = targetScope.getInstance(CalendarDayDao.class);
    ClientsDao clientsDao = targetScope.getInstance(ClientsDao.class);
    DayOffDao dayOffDao = targetScope.getInstance(DayOffDao.class);
    WorkdayDao workdayDao = targetScope.getInstance(WorkdayDao.class);
    // Each DAO has its own type, so the order of the lookups above does not matter; only the
    // constructor's parameter order does.
    return new TimesheetCache(appointmentsDao, blockedTimesDao, calendarDayDao, clientsDao, dayOffDao, workdayDao);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
