/*
 * Sets up the dependency scope for the new-appointment flow. It binds a Navigator instance built
 * around the given activity and maps the appointments and clients interactor interfaces to their
 * implementations. The navigator turns a screen key plus optional data into a fragment placed in
 * R.id.new_appt_container, choosing the fragment factory by the runtime type of that data.
 * Presenters in the scope send commands through a Router, and the activity attaches this same
 * navigator only while it is resumed.
 */
package com.privovik.squirecommander.presentation.newappointment.di

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractorImpl
import com.privovik.squirecommander.presentation.appointments.detail.view.AppointmentDetailFragment
import com.privovik.squirecommander.presentation.clients.view.ClientsListFragment
import com.privovik.squirecommander.presentation.clients.view.NewClientFragment
import com.privovik.squirecommander.presentation.navigation.Screens
import com.privovik.squirecommander.presentation.services.view.ChooseAServiceFragment
import com.privovik.squirecommander.presentation.time.view.TimechooseFragment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.SupportAppNavigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.config.Module

class NewAppointmentModule(val activity: FragmentActivity) : Module() {

    init {
        // The navigator is created once, when the module is constructed, so it keeps a reference
        // to this activity for as long as the scope lives.
        bind(Navigator::class.java).toInstance(provideModuleNavigator())
        bind(AppointmentsInteractor::class.java).to(AppointmentsInteractorImpl::class.java)
        bind(ClientsInteractor::class.java).to(ClientsInteractorImpl::class.java)
    }

    private fun provideModuleNavigator(): SupportAppNavigator {
        return object : SupportAppNavigator(activity, R.id.new_appt_container) {

            /**
             * Only the five keys below are handled. Any other key, or a handled key with data of
             * an unexpected type, throws UnsupportedOperationException naming the key.
             */
            override fun createFragment(screenKey: String, data: Any?): Fragment {
                return when (screenKey) {
                    Screens.CLIENTS -> ClientsListFragment.newInstance(true)
                    Screens.NEW_CLIENT -> NewClientFragment.newInstance(true)
                    Screens.SERVICES -> {
                        // A customer starts a fresh booking, while an appointment reopens service
                        // choice for an existing one, which is what the presenter's update path
                        // sends.
                        when (data) {
                            is CustomerDomain -> ChooseAServiceFragment.newInstance(data)
                            is Appointment -> ChooseAServiceFragment.newInstance(data)
                            else -> throw UnsupportedOperationException(screenKey)
                        }
                    }
                    // Data must be a String here; anything else fails the cast with
                    // ClassCastException.
                    Screens.APPOINTMENTS_DETAILS -> AppointmentDetailFragment.newInstance(data as String, true)
                    Screens.CHOOSE_TIME -> {
                        when (data) {
                            is Pair<*, *> -> TimechooseFragment.newInstance(data as Pair<Set<Service>, CustomerDomain>)
                            is Triple<*, *, *> -> {
                                // A Triple carries services, customer and appointment in that
                                // order. The first two are repacked into the same Pair shape the
                                // two-element branch uses, and the third is passed separately.
                                val pair = Pair(data.first as Set<Service>, data.second as CustomerDomain)
                                TimechooseFragment.newInstance(pair, data.third as Appointment)
                            }
                            else -> throw UnsupportedOperationException(screenKey)
                        }

                    }
                    else -> throw UnsupportedOperationException(screenKey)
                }
            }

            override fun setupFragmentTransactionAnimation(command: Command?,
                                                           currentFragment: Fragment?,
                                                           nextFragment: Fragment?,
                                                           fragmentTransaction: FragmentTransaction) {
                // Only Forward and Back get the slide animations; other commands such as Replace
                // switch fragments without any animation.
                if (command is Forward || command is Back) {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }

            override fun createActivityIntent(context: Context?,
                                              screenKey: String?,
                                              data: Any?): Intent? {
                // Returning null means no key opens an activity, so the navigator falls through to
                // fragment creation for every key.
                return null
            }
        }
    }
}
