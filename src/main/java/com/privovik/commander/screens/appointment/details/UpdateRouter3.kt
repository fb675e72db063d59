/*
 * A singleton function that reads the router from the dependencies on each call.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object UpdateRouter3 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
