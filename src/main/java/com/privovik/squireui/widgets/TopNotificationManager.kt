package com.privovik.squireui.widgets

import com.privovik.resources.Text

/**
 * Shows a short message in the bar at the top of the screen.
 */
interface TopNotificationManager {
    fun showNotification(message: Text)
}
