/*
 * Receiver lambda on Services.Deps returning its router as-is.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.github.terrakok.cicerone.Router

val updateRouter: Services.Deps.() -> Router = { router }
