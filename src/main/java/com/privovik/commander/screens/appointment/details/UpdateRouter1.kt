/*
 * A stateless singleton function object that returns the dependencies' Cicerone router unchanged.
 */
package com.privovik.commander.screens.appointment.details

import com.github.terrakok.cicerone.Router

private object UpdateRouter1 : Function1<AppointmentDetails.Deps, Router> {
    override fun invoke(deps: AppointmentDetails.Deps) = deps.router
}
