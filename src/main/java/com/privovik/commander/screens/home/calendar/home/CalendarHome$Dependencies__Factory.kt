/*
 * Toothpick factory that assembles CalendarHome.Dependencies from nine lookups on the requesting
 * scope, in constructor order. All flag methods return false, so the result is neither cached nor
 * scoped, and each request gets a new one.
 */
package com.privovik.commander.screens.home.calendar.home

import toothpick.Factory
import toothpick.Scope

/**
 * Builds CalendarHome.Dependencies from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `CalendarHome$Dependencies__Factory` : Factory<CalendarHome.Dependencies> {
    override fun createInstance(scope: Scope): CalendarHome.Dependencies {
        val parentScope = getTargetScope(scope)
        // Both the calendar's and the date picker's DateUpdates and Inputs are resolved here, and
        // each pair differs only by its outer class: Calendar.DateUpdates, then
        // CalendarDatePicker.DateUpdates, and later Calendar.Inputs, then
        // CalendarDatePicker.Inputs. Keep this order when the constructor changes.
        return CalendarHome.Dependencies(
            parentScope.getInstance(com.privovik.commander.data.UserBarber::class.java),
            parentScope.getInstance(com.privovik.common.remoteconfig.ConfigProvider::class.java),
            parentScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager::class.java),
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.calendar.Calendar.DateUpdates::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker.DateUpdates::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.calendar.Calendar.Inputs::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker.Inputs::class.java),
            parentScope.getInstance(com.privovik.commander.data.features.auth.AppsRedirectionManager::class.java),
        )
    }

    /**
     * The scope that asked is the one searched.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
