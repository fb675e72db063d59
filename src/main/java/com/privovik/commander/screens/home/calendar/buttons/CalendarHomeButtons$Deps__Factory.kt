/*
 * Builds CalendarHomeButtons.Deps for Toothpick. createInstance resolves each of the seven
 * constructor arguments from the scope it is handed and returns a new Deps on every call.
 * getTargetScope passes that scope through unchanged, and every annotation flag reports false, so
 * the injector neither caches the result as a singleton nor ties it to a particular scope.
 */
package com.privovik.commander.screens.home.calendar.buttons

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.home.calendar.buttons.data.TimeKeeperRepository
import com.privovik.commander.screens.home.calendar.home.FabEventsSource
import com.privovik.common.analytics.AnalyticsService
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `CalendarHomeButtons$Deps__Factory` : Factory<CalendarHomeButtons.Deps> {
    override fun createInstance(scope: Scope): CalendarHomeButtons.Deps {
        return with(getTargetScope(scope)) {
            // Arguments are positional and must follow the Deps constructor order. Each one is
            // looked up by type in the scope returned by getTargetScope.
            CalendarHomeButtons.Deps(
                    getInstance(UserBarber::class.java),
                    getInstance(CurrentBarberManager::class.java),
                    getInstance(FabEventsSource::class.java),
                    getInstance(CalendarHomeButtons.Inputs::class.java),
                    getInstance(Router::class.java),
                    getInstance(TimeKeeperRepository::class.java),
                    getInstance(AnalyticsService::class.java)
            )
        }
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
