package com.privovik.commander.screens.booking_flow.services

/**
 * Same values as the fade-out in deselectListFade, with 100 instead of 50.
 */
suspend fun SelectServiceFragment.selectListFadeOut() {
    // fade the list out
    listAnimation(0.8f, 0.0f, 100)
}
