/*
 * A singleton function that returns the Cicerone router carried in the screen's dependencies.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object RebookRouter : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
