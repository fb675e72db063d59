/*
 * Receiver lambda on Services.Deps that hands back the deps' router unchanged.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.github.terrakok.cicerone.Router

val handleConfirmationCollapsedRouter: Services.Deps.() -> Router = { router }
