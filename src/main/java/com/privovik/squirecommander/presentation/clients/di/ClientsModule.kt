/*
 * Sets up a Toothpick module for the clients screens. It binds the clients and appointments
 * interactor interfaces to their implementations and supplies a toolbar title manager built from
 * the hosting activity. It also defines a Cicerone navigator that turns screen keys into fragments
 * inside the container view.
 */
package com.privovik.squirecommander.presentation.clients.di

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.R
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import com.privovik.squirecommander.presentation.clients.view.NewClientFragment
import java.lang.ref.WeakReference
import ru.terrakok.cicerone.android.SupportAppNavigator
import toothpick.config.Module

class ClientsModule(private val activity: FragmentActivity) : Module() {
    init {
        bind(ClientsInteractor::class.java).to(ClientsInteractorImpl::class.java)
        bind(AppointmentsInteractor::class.java).to(AppointmentsInteractorImpl::class.java)
        // The activity must implement ToolbarTitleManager, or this cast throws when the module is
        // built; the adapter holds it through a WeakReference, so the binding does not keep the
        // activity alive.
        bind(ToolbarTitleManager::class.java).toInstance(ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager)))
    }

    private fun provideModuleNavigator() = object : SupportAppNavigator(activity, R.id.container) {
        override fun createFragment(screenKey: String, data: Any?): Fragment {
            // Only the "new client" key yields a fragment; every other key throws
            // UnsupportedOperationException.
            return when (screenKey) {
                "new client" -> NewClientFragment()
                else -> throw UnsupportedOperationException()
            }
        }

        // Returning null for every key means no screen here is opened as an activity.
        override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? {
            return null
        }
    }
}
