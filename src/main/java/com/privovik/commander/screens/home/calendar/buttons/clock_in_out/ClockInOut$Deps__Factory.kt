/*
 * Toothpick factory for ClockInOut.Deps, which needs six dependencies from the requesting scope: a
 * UserBarber, a ClockInOut.Mode, a Router, a GlobalErrorManager, a TimeKeeperRepository and the
 * calendar buttons' Inputs. No flag is set, so every request builds and returns a fresh Deps.
 */
package com.privovik.commander.screens.home.calendar.buttons.clock_in_out

import toothpick.Factory
import toothpick.Scope

/**
 * Builds ClockInOut.Deps from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `ClockInOut$Deps__Factory` : Factory<ClockInOut.Deps> {
    override fun createInstance(scope: Scope): ClockInOut.Deps {
        val parentScope = getTargetScope(scope)
        // Positional arguments in the constructor's order; ClockInOut.Mode and
        // CalendarHomeButtons.Inputs must be bound in the scope alongside the shared services.
        return ClockInOut.Deps(
            parentScope.getInstance(com.privovik.commander.data.UserBarber::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Mode::class.java),
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
            parentScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.buttons.data.TimeKeeperRepository::class.java),
            parentScope.getInstance(com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons.Inputs::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
