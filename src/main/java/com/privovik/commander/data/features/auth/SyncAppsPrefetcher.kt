/*
 * Builds SyncAppsManager off the caller's thread after a short delay, so its init subscriptions
 * start in the background.
 */
package com.privovik.commander.data.features.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toothpick.Scope

object SyncAppsPrefetcher {

    /**
     * The delay is in milliseconds.
     */
    private const val DELAY = 100L

    operator fun invoke(scope: Scope) {
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        coroutineScope.launch {
            delay(DELAY)
            scope.getInstance(SyncAppsManager::class.java)
        }
    }
}
