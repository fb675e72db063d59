/*
 * Toothpick module that binds the appointments and profile interactor interfaces to their
 * implementations. It also binds one toolbar title manager instance built around the given
 * activity.
 */
package com.privovik.squirecommander.presentation.appointments.di

import androidx.fragment.app.FragmentActivity

import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter

import java.lang.ref.WeakReference

import toothpick.config.Module

class AppointmentsModule(activity: FragmentActivity) : Module() {

    init {
        bind(AppointmentsInteractor::class.java).to(AppointmentsInteractorImpl::class.java)
        bind(ProfileInteractor::class.java).to(ProfileInteractorImpl::class.java)
        // The activity must implement ToolbarTitleManager, or the cast throws when the module is
        // built. The WeakReference keeps this binding from holding the activity alive.
        bind(ToolbarTitleManager::class.java).toInstance(ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager)))
    }

}
