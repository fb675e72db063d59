/*
 * Builds AppointmentDetails.Deps for Toothpick by resolving each of its eleven constructor
 * arguments from the injection scope, in the order the constructor declares them. Every annotation
 * check answers false, so Toothpick treats Deps as unscoped and calls createInstance again for
 * each request.
 */
package com.privovik.commander.screens.appointment.details

import toothpick.Factory
import toothpick.Scope

class `AppointmentDetails$Deps__Factory` : Factory<AppointmentDetails.Deps> {
    override fun createInstance(scope: Scope): AppointmentDetails.Deps {
        // Lookups go through getTargetScope, which hands back the given scope, so dependencies are
        // taken from the requester's scope.
        val parentScope = getTargetScope(scope)
        // Argument order must match the Deps constructor, and each type, including Inputs and
        // Appointment, must be resolvable from this scope.
        return AppointmentDetails.Deps(
            parentScope.getInstance(com.privovik.commander.data.features.appointments.Appointment::class.java),
            parentScope.getInstance(com.privovik.commander.data.UserBarber::class.java),
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
            parentScope.getInstance(com.privovik.commander.data.features.appointments.AppointmentsRepository::class.java),
            parentScope.getInstance(com.privovik.commander.data.features.charges.ChargesRepository::class.java),
            parentScope.getInstance(android.content.ClipboardManager::class.java),
            parentScope.getInstance(com.privovik.squireui.widgets.TopNotificationManager::class.java),
            parentScope.getInstance(com.privovik.commander.screens.appointment.details.AppointmentDetails.Inputs::class.java),
            parentScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager::class.java),
            parentScope.getInstance(com.privovik.commander.data.features.barbers.CurrentBarberManager::class.java),
            parentScope.getInstance(com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With no releasable, singleton or scope flag set, no instance is cached, so two injections
     * get separate Deps objects.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
