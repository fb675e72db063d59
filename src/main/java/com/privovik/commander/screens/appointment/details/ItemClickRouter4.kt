/*
 * A singleton function that returns the dependencies' router, the same field the sibling selectors
 * read.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object ItemClickRouter4 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
