/*
 * Gives the add-day click handler its navigation Router by returning the router already held in
 * Deps, so navigation goes through that shared instance.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Deps
import com.github.terrakok.cicerone.Router

private typealias OnAddDayClickRouter1Function = (deps: Deps) -> Router

private object OnAddDayClickRouter1 : OnAddDayClickRouter1Function {
    override operator fun invoke(deps: Deps): Router {
        return deps.router
    }
}
