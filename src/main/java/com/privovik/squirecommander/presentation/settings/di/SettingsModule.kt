/*
 * Toothpick bindings for the settings screen, where SettingsInteractor resolves to
 * SettingsInteractorImpl and ToolbarTitleManager resolves to one adapter around a weak reference
 * to the activity. The activity must implement ToolbarTitleManager or the cast throws
 * ClassCastException when the module is built, and the weak reference does not keep the activity
 * alive.
 */
package com.privovik.squirecommander.presentation.settings.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.settings.SettingsInteractor
import com.privovik.squirecommander.domain.interactor.settings.SettingsInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import toothpick.config.Module

class SettingsModule(activity: FragmentActivity) : Module() {
    init {
        bind(SettingsInteractor::class.java).to(SettingsInteractorImpl::class.java)
        bind(ToolbarTitleManager::class.java).toInstance(
                ToolbarTitleManagerAdapter(
                       WeakReference(activity as ToolbarTitleManager)
                )
        )
    }
}
