package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps
import com.github.terrakok.cicerone.Router

/**
 * Selects the router from the screen dependencies.
 */
internal object BlockTimeHandleItemClickRouter1 :
    (Deps) -> Router by ({ it.router })
