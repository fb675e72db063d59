/*
 * Sets up a Toothpick module for the restore-password screens. It binds RestorePassInteractor to
 * its Impl and exposes the host activity as a ToolbarTitleManager through an adapter that holds
 * only a weak reference.
 */
package com.privovik.squirecommander.presentation.restorepass.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.restorepass.RestorePassInteractor
import com.privovik.squirecommander.domain.interactor.restorepass.RestorePassInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import toothpick.config.Module

class RestorePassModule(activity : FragmentActivity) : Module() {
    init {
        bind(RestorePassInteractor::class.java).to(RestorePassInteractorImpl::class.java)
        // The cast throws ClassCastException unless the activity implements ToolbarTitleManager.
        bind(ToolbarTitleManager::class.java).toInstance(ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager)))
    }
}
