/*
 * Extension-style lambda yielding the router stored in Services.Deps, nothing more.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.github.terrakok.cicerone.Router

val handleServiceClickRouter: Services.Deps.() -> Router = { router }
