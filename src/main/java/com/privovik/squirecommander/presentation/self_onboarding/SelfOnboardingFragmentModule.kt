/*
 * Toothpick module that makes requests for ProfileInteractor in the scope where it is installed
 * resolve to ProfileInteractorImpl.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractorImpl
import toothpick.config.Module

class SelfOnboardingFragmentModule : Module() {
    init {
        // Toothpick builds the implementation itself, so ProfileInteractorImpl must be injectable.
        bind(ProfileInteractor::class.java).to(ProfileInteractorImpl::class.java)
    }
}
