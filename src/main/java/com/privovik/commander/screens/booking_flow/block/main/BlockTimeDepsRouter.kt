/*
 * Extension lambda that pulls the Router out of BlockTime.Deps.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.github.terrakok.cicerone.Router

internal val BlockTimeDepsRouter: BlockTime.Deps.() -> Router = { router }
