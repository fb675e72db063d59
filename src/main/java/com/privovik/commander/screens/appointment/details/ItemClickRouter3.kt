/*
 * A singleton function object that reads the Cicerone router out of the passed dependencies.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object ItemClickRouter3 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
