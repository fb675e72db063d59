/*
 * Shared no-argument callback that does nothing, for slots that need a handler.
 */
package com.privovik.squirecommander.presentation.self_onboarding

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
