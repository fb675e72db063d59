/*
 * Supplies the profile screen's Toothpick bindings: ProfileInteractor resolves to
 * ProfileInteractorImpl, and ToolbarTitleManager resolves to one adapter built when the module is
 * created.
 */
package com.privovik.squirecommander.presentation.profile.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import toothpick.config.Module

internal class ProfileModule(activity: FragmentActivity) : Module() {

    init {
        bind(ProfileInteractor::class.java).to(ProfileInteractorImpl::class.java)
        bind(ToolbarTitleManager::class.java).toInstance(
            ToolbarTitleManagerAdapter(
                WeakReference(activity as ToolbarTitleManager)
            )
        )
    }
}
