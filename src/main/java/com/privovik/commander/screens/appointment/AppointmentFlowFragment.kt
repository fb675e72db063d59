/*
 * Hosts the appointment flow in a fragment. The Appointment given to newInstance is stored through
 * the fragmentArgument delegate. When the injection modules are built, it is passed, together with
 * the fragment itself, to AppointmentFlowModule. The view model is fetched lazily through
 * ViewModelProvider, using a factory built from the fragment's scope.
 */
package com.privovik.commander.screens.appointment

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import toothpick.config.Module

class AppointmentFlowFragment : FlowContainerFragment<AppointmentFlow.State, AppointmentFlow.Msg, AppointmentFlow.Deps>() {

    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Fading

    private var appointment: Appointment by fragmentArgument()

    /**
     * NONE skips locking, so first access must come from a single thread; ViewModelProvider
     * returns the view model already stored for this fragment when there is one.
     */
    override val viewModel: AppointmentFlowViewModel
        by lazy(LazyThreadSafetyMode.NONE) {
            ViewModelProvider(this, ViewModelFactory(scope, this))
                .get(AppointmentFlowViewModel::class.java)
        }

    companion object {

        fun newInstance(appt: Appointment): AppointmentFlowFragment {

            return AppointmentFlowFragment().apply {
                appointment = appt
            }
        }
    }

    /**
     * Appends the flow module after the parent's modules, giving it this fragment and the stored
     * appointment.
     */
    override fun getModules(): Array<Module> {

        return super.getModules() + AppointmentFlowModule(this, appointment)
    }
}
