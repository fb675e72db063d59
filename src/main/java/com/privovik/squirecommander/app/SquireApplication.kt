package com.privovik.squirecommander.app

import android.app.Application
import android.net.Uri
import com.privovik.common.analytics.AnalyticsService
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.realm.Realm

/**
 * The old app's Application: starts its Realm store and holds the globals its screens read. The
 * app's Application class extends it and sets [analytics] and [isNewCommanderAvailable].
 */
open class SquireApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
    }

    companion object {
        lateinit var analytics: AnalyticsService

        /**
         * The current shop's currency code in lower case, as the shop reports it.
         */
        var shopCurrency: String = "usd"

        /**
         * The shop's booking step in minutes; null until the shop is loaded.
         */
        var minInterval: Int? = null

        /**
         * Emits true when the session has to end, e.g. on a 401 answer.
         */
        val logoutBus: Subject<Boolean> = PublishSubject.create()

        /**
         * A link that waits to be opened once the user is signed in again.
         */
        var uriToOpen: Uri? = null

        var isNewCommanderAvailable: () -> Boolean = { false }
    }
}
