/*
 * Binds one menu item to a click handler, giving a no-argument callback that passes that item on.
 */
package com.privovik.squirecommander.presentation.self_onboarding

internal class ItemRowClick(
    private val onClick: (OnboardingMenuItem) -> Unit,
    private val item: OnboardingMenuItem
) : Function0<Unit> {
    override fun invoke() = onClick(item)
}
