/*
 * Picks the router out of CreateAppointment.Deps, used wherever a dependency function is expected.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.github.terrakok.cicerone.Router

private class ModifyClickRouter2 : (CreateAppointment.Deps) -> Router {

  override fun invoke(deps: CreateAppointment.Deps) = deps.router
}
