/*
 * Provides a single shared callback whose invocation has no effect.
 */
package com.privovik.squirecommander.presentation.subscriptions

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
