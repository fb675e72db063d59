/*
 * Returns the Router held in Deps for the update step, so navigation there uses the same router as
 * the rest of the screen.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Deps
import com.github.terrakok.cicerone.Router

private typealias UpdateRouterFunction = (deps: Deps) -> Router

private object UpdateRouter : UpdateRouterFunction {
    override operator fun invoke(deps: Deps): Router {
        return deps.router
    }
}
