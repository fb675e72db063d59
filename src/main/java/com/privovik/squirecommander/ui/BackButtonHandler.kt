package com.privovik.squirecommander.ui

/**
 * A screen of the home activity that handles the back button itself.
 */
interface BackButtonHandler {
    fun onBackPressed()
}
