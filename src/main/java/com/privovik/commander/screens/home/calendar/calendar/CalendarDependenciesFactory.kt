/*
 * Builds Calendar.Dependencies for Toothpick by looking up each of its thirteen collaborators by
 * class in the scope it is handed. Each of those types must already be bound in that scope or one
 * of its parents, or creation fails. All five annotation queries return false, so Toothpick treats
 * the result as unscoped and not a singleton, and each request gets a fresh Dependencies object.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.timesheet.TimesheetRepository
import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import com.privovik.commander.data.pubnub.BlockTimesUpdatesReceiver
import com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker
import com.privovik.commander.screens.home.calendar.home.FabEventsSource
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `Calendar$Dependencies__Factory`() : Factory<Calendar.Dependencies> {
    /**
     * Lookups go through getTargetScope rather than the raw scope, so a change to the target scope
     * applies to every collaborator at once.
     */
    override fun createInstance(scope: Scope): Calendar.Dependencies =
        getTargetScope(scope).run {
            // Named arguments tie each lookup to its parameter, so reordering the constructor
            // cannot silently swap two values.
            Calendar.Dependencies(
                appointmentsRepository = getInstance(AppointmentsRepository::class.java),
                currentBarberManager = getInstance(CurrentBarberManager::class.java),
                fabEventsSource = getInstance(FabEventsSource::class.java),
                globalErrorManager = getInstance(GlobalErrorManager::class.java),
                monthChangeListener = getInstance(Calendar.MonthChangeListener::class.java),
                router = getInstance(Router::class.java),
                timesheetRepository = getInstance(TimesheetRepository::class.java),
                updateReceiver = getInstance(AppointmentsUpdateReceiver::class.java),
                blockTimesUpdatesReceiver = getInstance(BlockTimesUpdatesReceiver::class.java),
                userBarber = getInstance(UserBarber::class.java),
                inputs = getInstance(Calendar.Inputs::class.java),
                calendarDateUpdates = getInstance(Calendar.DateUpdates::class.java),
                calendarDatePickerUpdates = getInstance(CalendarDatePicker.DateUpdates::class.java)
            )
        }

    /**
     * With no scope annotation, the instance is built in whatever scope asked for it.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * These flags tell Toothpick not to cache or release the instance or any provider.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
