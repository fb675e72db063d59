/*
 * Composable callable that renders the fragment's Main, reading the fragment's own profile
 * interactor and error delegate on each call.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import androidx.compose.runtime.Composable

internal class SelfOnboardingFragmentContentLambda(
    private val fragment: SelfOnboardingFragment
) {
    @Composable operator fun invoke() = fragment.Main(fragment.profileInteractor, fragment.errorDelegate)
}
