/*
 * Toothpick factory for CalendarDatePicker.Deps: seven lookups from the requesting scope, passed
 * positionally in constructor order. Every flag method returns false, so each request yields a
 * new, unscoped Deps.
 */
package com.privovik.commander.screens.home.calendar.date_picker

import toothpick.Factory
import toothpick.Scope

/**
 * Builds CalendarDatePicker.Deps from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `CalendarDatePicker$Deps__Factory` : Factory<CalendarDatePicker.Deps> {
    override fun createInstance(scope: Scope): CalendarDatePicker.Deps {
        val parentScope = getTargetScope(scope)
        // Calendar.DateUpdates and CalendarDatePicker.DateUpdates share a simple name and differ
        // only by their outer class; the third and fourth arguments take them in that order.
        // Calendar.MonthChangeListener and the picker's Inputs must also be bound in the scope.
        return CalendarDatePicker.Deps(
            parentScope.getInstance(com.privovik.commander.data.UserBarber::class.java),
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.calendar.Calendar.DateUpdates::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker.DateUpdates::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.calendar.Calendar.MonthChangeListener::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker.Inputs::class.java),
            parentScope.getInstance(com.privovik.common.analytics.AnalyticsService::class.java),
        )
    }

    /**
     * Lookups run against this scope unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
