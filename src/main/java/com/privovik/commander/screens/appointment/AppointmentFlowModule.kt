/*
 * Supplies the appointment flow's bindings: the appointment itself, each child screen's
 * ParentListener backed by the flow's view model, and the single details input channel.
 */
package com.privovik.commander.screens.appointment

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.appointment.cancel.CancelAppointment
import com.privovik.commander.screens.appointment.details.AppointmentDetails
import com.privovik.commander.screens.appointment.notes.AppointmentNotes
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotes
import toothpick.config.Module

internal class AppointmentFlowModule(fragment: AppointmentFlowFragment, appointment: Appointment) : Module() {

    init {
        bind(Appointment::class.java).toInstance(appointment)
        // Each provider reads fragment.viewModel only when its listener is resolved, not when the
        // module is built; the cast throws ClassCastException if the view model lacks that
        // interface.
        bind(CancelAppointment.ParentListener::class.java).toProviderInstance { fragment.viewModel as CancelAppointment.ParentListener }
        bind(ClientNotes.ParentListener::class.java).toProviderInstance { fragment.viewModel as ClientNotes.ParentListener }
        bind(AppointmentNotes.ParentListener::class.java).toProviderInstance { fragment.viewModel as AppointmentNotes.ParentListener }
        bind(ChargesFlow.ParentListener::class.java).toProviderInstance { fragment.viewModel as ChargesFlow.ParentListener }
        // toInstance binds this one Inputs object, so every injection of that type through this
        // module receives the same instance.
        bind(AppointmentDetails.Inputs::class.java).toInstance(AppointmentDetails.Inputs())
    }
}
