/*
 * A singleton function object that returns the Cicerone router held by the passed dependencies.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object UpdateRouter4 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
