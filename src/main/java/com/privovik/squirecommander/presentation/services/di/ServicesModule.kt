/*
 * Toothpick module for the services screens that maps the interactor interface to its
 * implementation and supplies one toolbar title adapter wrapping the given activity.
 */
package com.privovik.squirecommander.presentation.services.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.services.ServicesInteractor
import com.privovik.squirecommander.domain.interactor.services.ServicesInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import toothpick.config.Module

class ServicesModule(activity: FragmentActivity) : Module() {

    init {
        bind(ServicesInteractor::class.java).to(ServicesInteractorImpl::class.java)
        // The cast throws if the activity is not a ToolbarTitleManager, and the weak reference
        // lets the activity be collected.
        bind(ToolbarTitleManager::class.java).toInstance(
            ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager))
        )
    }

}
