/*
 * Opens the Intercom messenger UI through the SDK's singleton client when invoked.
 */
package com.privovik.squirecommander.presentation.subscriptions

import io.intercom.android.sdk.Intercom

import kotlinx.coroutines.CoroutineScope

internal class OpenMessengerSuspend() {
    suspend operator fun invoke(scope: CoroutineScope) {
        Intercom.client().displayMessenger()
    }
}
