/*
 * Wraps a SubscriptionFragment as a composable lambda that renders the fragment's Main content.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.runtime.Composable

class SubscriptionFragmentContent(
    private val fragment: SubscriptionFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.Main()
    }

}
