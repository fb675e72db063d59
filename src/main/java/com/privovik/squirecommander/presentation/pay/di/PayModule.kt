/*
 * Toothpick module for the pay screens. It binds the appointment and client interactor interfaces
 * to their implementations and supplies a toolbar title manager. The adapter holds the activity
 * only through a WeakReference.
 */
package com.privovik.squirecommander.presentation.pay.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import toothpick.config.Module

class PayModule(activity: FragmentActivity): Module() {

    init {
        bind(AppointmentsInteractor::class.java).to(AppointmentsInteractorImpl::class.java)
        bind(ClientsInteractor::class.java).to(ClientsInteractorImpl::class.java)
        // The cast requires the activity to implement ToolbarTitleManager; otherwise building the
        // module throws ClassCastException.
        bind(ToolbarTitleManager::class.java).toInstance(
            ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager)))
    }

}
