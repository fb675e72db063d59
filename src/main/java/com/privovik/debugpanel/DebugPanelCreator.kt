package com.privovik.debugpanel

import android.app.Application

/**
 * Registers no shake listener and adds no floating button.
 */
class DebugPanelCreator : BaseDebugPanelCreator() {

    override fun init(application: Application) {
        // Leaves the debug panel disabled.
    }
}
