/*
 * A stateless singleton function; given the screen's dependencies, it returns their Cicerone
 * router.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object ItemClickRouter2 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
