/*
 * Toothpick factory that builds ModifyAppointment.Deps by resolving each of its eight constructor
 * arguments from the scope it is given and calling the constructor directly. The annotation flags
 * are all false, so Toothpick neither caches the result as a singleton nor ties it to a particular
 * scope.
 */
package com.privovik.commander.screens.booking_flow.modify

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.booking_flow.modify.data.AppointmentModifiedData
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ModifyAppointment$Deps__Factory` : Factory<ModifyAppointment.Deps> {

    override fun createInstance(scope: Scope): ModifyAppointment.Deps {
        // getTargetScope returns the same scope, so every argument is looked up in the caller's
        // scope (and, by Toothpick's normal lookup, its parents).
        val targetScope = getTargetScope(scope)
        return ModifyAppointment.Deps(
            data = targetScope.getInstance(AppointmentModifiedData::class.java),
            bookingArgs = targetScope.getInstance(BookingArgs::class.java),
            barber = targetScope.getInstance(UserBarber::class.java),
            router = targetScope.getInstance(Router::class.java),
            appointmentsRepository = targetScope.getInstance(AppointmentsRepository::class.java),
            clientsRepository = targetScope.getInstance(ClientsRepository::class.java),
            globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
            parentListener = targetScope.getInstance(ModifyAppointment.ParentListener::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
}
