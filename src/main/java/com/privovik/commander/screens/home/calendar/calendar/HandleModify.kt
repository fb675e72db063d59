/*
 * Returns the router from the calendar dependencies, for navigation when modifying.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.github.terrakok.cicerone.Router

private object HandleModify : (Calendar.Dependencies) -> Router {
    override fun invoke(dependencies: Calendar.Dependencies): Router = dependencies.router
}
