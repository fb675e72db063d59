/*
 * A singleton function object that maps the screen's dependencies to their Cicerone router and
 * keeps no state.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object PrimaryButtonRouter2 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
