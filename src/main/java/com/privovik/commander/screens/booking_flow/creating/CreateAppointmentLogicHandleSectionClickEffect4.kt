/*
 * Exposes the router of the create-appointment dependencies as an extension lambda.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.github.terrakok.cicerone.Router

internal val CreateAppointmentLogicHandleSectionClickEffect4: CreateAppointment.Deps.() -> Router = { router }
