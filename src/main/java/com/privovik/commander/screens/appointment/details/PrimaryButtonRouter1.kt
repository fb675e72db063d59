/*
 * A stateless singleton function object; it looks up nothing else and returns the Cicerone router
 * held in the dependencies.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object PrimaryButtonRouter1 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
