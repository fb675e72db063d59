package com.privovik.commander.android.app

import com.google.firebase.FirebaseApp
import com.privovik.commander.BuildConfig
import com.privovik.commander.data.features.auth.SyncAppsPrefetcher
import com.privovik.commander.data.storage.StorageModule
import com.privovik.commander.utils.FullstoryTree
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.logging.CrashlyticsTree
import com.privovik.common.logging.NewRelicTree
import com.privovik.common.logging.WtfNotifyQaTree
import com.privovik.debugpanel.DebugPanelCreator
import com.privovik.squire.data.logging.LogcatTree
import com.privovik.squirecommander.app.OldCommanderModule
import com.privovik.squirecommander.app.SquireApplication
import timber.log.Timber
import toothpick.ktp.KTP

/**
 * The Application of both apps: opens the root scope, keyed by this object, with the app-wide
 * bindings of the new app and of the old one, and starts what runs for the whole process.
 */
class CommanderApp : SquireApplication() {

    override fun onCreate() {
        super.onCreate()
        // Crashlytics, analytics and messaging need the default Firebase app; its options come from
        // the google-services resources.
        FirebaseApp.initializeApp(this)

        Timber.plant(LogcatTree(this), WtfNotifyQaTree(this))
        if (BuildConfig.ENABLE_CRASH_ANALYTIC_TOOLS) {
            Timber.plant(CrashlyticsTree(), NewRelicTree(), FullstoryTree())
        }

        val scope = KTP.openScope(this)
            .installModules(AppModule(this), StorageModule(this), OldCommanderModule(this))

        SquireApplication.analytics = scope.getInstance(AnalyticsService::class.java)
        // This build holds the new app, so the old one offers it.
        SquireApplication.isNewCommanderAvailable = { true }

        SyncAppsPrefetcher(scope)
        DebugPanelCreator().init(this)
    }

    companion object {
        /**
         * The one analytics service of both apps, set when the app starts.
         */
        val analytics: AnalyticsService
            get() = SquireApplication.analytics
    }
}
