/*
 * Sets up the injection bindings for the create-appointment screen. It binds the fragment's
 * booking arguments as a fixed instance. It binds each child screen's parent-listener interface to
 * the fragment's view model.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotes
import com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotes
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment
import com.privovik.commander.screens.booking_flow.select_client.SelectClient
import com.privovik.commander.screens.booking_flow.services.SelectService
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService
import toothpick.config.Module

class CreateAppointmentModule(fragment: CreateAppointmentFragment) : Module() {
    init {
        // Reads bookingArgs once, when the module is constructed, and keeps that instance.
        bind(BookingArgs::class.java).toInstance(fragment.bookingArgs)

        // The listener bindings use provider lambdas, so the view model is read from the fragment
        // when a binding is resolved, not when the module is built. If the view model does not
        // implement the interface, the cast fails at that point.
        bind(BookingClientNotes.ParentListener::class.java).toProviderInstance { fragment.viewModel as BookingClientNotes.ParentListener }
        bind(BookingAppointmentNotes.ParentListener::class.java).toProviderInstance { fragment.viewModel as BookingAppointmentNotes.ParentListener }
        bind(SelectService.ParentListener::class.java).toProviderInstance { fragment.viewModel as SelectService.ParentListener }
        bind(SelectFrequency.ParentListener::class.java).toProviderInstance { fragment.viewModel as SelectFrequency.ParentListener }
        bind(SelectClient.ParentListener::class.java).toProviderInstance { fragment.viewModel as SelectClient.ParentListener }
        bind(ModifyAppointment.ParentListener::class.java).toProviderInstance { fragment.viewModel as ModifyAppointment.ParentListener }
        bind(NewClient.ParentListener::class.java).toProviderInstance { fragment.viewModel as NewClient.ParentListener }
        bind(NewService.ParentListener::class.java).toProviderInstance { fragment.viewModel as NewService.ParentListener }
    }
}
