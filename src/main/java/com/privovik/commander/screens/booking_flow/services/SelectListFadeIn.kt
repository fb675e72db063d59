package com.privovik.commander.screens.booking_flow.services

/**
 * Same values as the fade-in in deselectListFade, with 100 instead of 50.
 */
suspend fun SelectServiceFragment.selectListFadeIn() {
    // fade the list in
    listAnimation(1f, 1.0f, 100)
}
