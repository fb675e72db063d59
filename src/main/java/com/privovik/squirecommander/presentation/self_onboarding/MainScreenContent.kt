/*
 * Composable callable that renders the fragment's Content with the profile interactor and error
 * delegate it was built with, plus a hide action tied to the shared visibility state.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import com.privovik.squirecommander.data.delegate.ErrorDelegate
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor

internal class MainScreenContent(
    private val fragment: SelfOnboardingFragment,
    private val profileInteractor: ProfileInteractor,
    private val errorDelegate: ErrorDelegate,
    private val screenIsVisible: MutableTransitionState<Boolean>
) {
    @Composable
    operator fun invoke() {
        fragment.Content(
            profileInteractor,
            errorDelegate,
            ScreenHideAction(screenIsVisible)
        )
    }
}
