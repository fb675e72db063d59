/*
 * Supplies the debug screen's pages from the given pages and hosting activity.
 */
package com.privovik.debugpanel

import android.app.Activity
import at.favre.lib.hood.interfaces.Pages

interface DebugPanelPagesProvider {

    fun getPages(pages: Pages, activity: Activity): Pages
}
