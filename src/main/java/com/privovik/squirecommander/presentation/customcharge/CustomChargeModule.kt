/*
 * Toothpick bindings for the custom-charge screen: the hosting activity as the toolbar title
 * manager, and the implementation of the appointments interactor.
 */
package com.privovik.squirecommander.presentation.customcharge

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import toothpick.config.Module
import java.lang.ref.WeakReference

class CustomChargeModule(activity: FragmentActivity?) : Module() {

    init {
        // The activity must implement ToolbarTitleManager, or the cast throws; the WeakReference
        // keeps this single bound instance from holding the activity alive.
        bind(ToolbarTitleManager::class.java)
            .toInstance(
                ToolbarTitleManagerAdapter(
                    WeakReference(
                        activity as ToolbarTitleManager
                    )
                )
            )

        bind(AppointmentsInteractor::class.java).to(AppointmentsInteractorImpl::class.java)
    }
}
