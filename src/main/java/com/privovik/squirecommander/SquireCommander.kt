package com.privovik.squirecommander

import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.presentation.subscriptions.OpenMessengerSuspend
import kotlinx.coroutines.coroutineScope

/**
 * The old app's shared actions; the subscription screen runs its buttons through [partner].
 */
object SquireCommander {

    val partner = Partner()

    class Partner {

        /**
         * Lets a button's press show before the screen changes.
         */
        suspend fun delay() = kotlinx.coroutines.delay(PRESS_DELAY_MS)

        /**
         * Opens the support chat.
         */
        suspend fun contactSupport() = coroutineScope { OpenMessengerSuspend()(this) }

        /**
         * Ends the session through the app-wide logout signal.
         */
        fun logOut() = SquireApplication.logoutBus.onNext(true)
    }

    private const val PRESS_DELAY_MS = 150L
}
