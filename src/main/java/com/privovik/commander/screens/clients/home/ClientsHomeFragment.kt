package com.privovik.commander.screens.clients.home

const val FAB_EXPANDING_DURATION = 100L

/**
 * Dimming lasts twice the FAB expansion: 200 with the current value.
 */
const val DIM_DURATION = FAB_EXPANDING_DURATION * 2
