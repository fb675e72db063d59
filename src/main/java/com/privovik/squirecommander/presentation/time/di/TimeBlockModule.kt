/*
 * Toothpick module that binds the time-block and appointments interactor interfaces to their
 * implementations and supplies a toolbar title manager built from the hosting activity.
 */
package com.privovik.squirecommander.presentation.time.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.domain.interactor.timeblock.TimeBlockInteractor
import com.privovik.squirecommander.domain.interactor.timeblock.TimeBlockInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import toothpick.config.Module

class TimeBlockModule(activity: FragmentActivity) : Module() {
    init {
        bind(TimeBlockInteractor::class.java).to(TimeBlockInteractorImpl::class.java)
        bind(AppointmentsInteractor::class.java).to(AppointmentsInteractorImpl::class.java)
        // The activity must implement ToolbarTitleManager or this cast throws when the module is
        // built. The adapter gets the activity only through a WeakReference, so this single bound
        // instance does not keep it strongly reachable.
        bind(ToolbarTitleManager::class.java).toInstance(ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager)))

    }
}
