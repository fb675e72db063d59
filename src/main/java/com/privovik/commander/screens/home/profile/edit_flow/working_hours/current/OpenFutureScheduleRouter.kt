/*
 * Hands the future-schedule opening path the Router from Deps, so that navigation uses the router
 * the screen was built with.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Deps
import com.github.terrakok.cicerone.Router

private typealias OpenFutureScheduleRouterFunction = (deps: Deps) -> Router

private object OpenFutureScheduleRouter : OpenFutureScheduleRouterFunction {
    override operator fun invoke(deps: Deps): Router {
        return deps.router
    }
}
