/*
 * Debug screen that builds its pages through an injected DebugPanelPagesProvider and uses a fixed
 * display configuration.
 */
package com.privovik.debugpanel

import android.os.Bundle
import at.favre.lib.hood.extended.PopHoodActivity
import at.favre.lib.hood.interfaces.Config
import at.favre.lib.hood.interfaces.Pages
import javax.inject.Inject
import toothpick.ktp.KTP

class DebugPanelActivity : PopHoodActivity() {

    @Inject
    lateinit var pagesProvider: DebugPanelPagesProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so pagesProvider is already set if base-class code
        // in onCreate calls getPageData.
        KTP.openScope(application).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getPageData(pages: Pages): Pages = pagesProvider.getPages(pages, this)

    override fun getConfig(): Config = Config.newBuilder()
        .setAutoLog(false)
        .setAutoRefresh(false)
        .setShowZebra(true)
        .setShowHighlightContent(true)
        .setLogTag("DebugPanelActivity")
        .build()
}
