/*
 * Lambda with a Services.Deps receiver that simply returns its router.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.github.terrakok.cicerone.Router

val handleBackClickRouter: Services.Deps.() -> Router = { router }
