/*
 * Gathers six objects from the requesting scope into AppointmentNotes.Deps: the bound Appointment
 * and UserBarber, the Router, the appointments repository, the screen's parent listener and the
 * global error manager.
 */
package com.privovik.commander.screens.appointment.notes

import toothpick.Factory
import toothpick.Scope

/**
 * Builds AppointmentNotes.Deps from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `AppointmentNotes$Deps__Factory` : Factory<AppointmentNotes.Deps> {
    override fun createInstance(scope: Scope): AppointmentNotes.Deps {
        val parentScope = getTargetScope(scope)
        // Arguments are positional, so the getInstance calls must follow the Deps constructor's
        // parameter order. If two parameters had the same type they could swap without any error;
        // here every type is different.
        return AppointmentNotes.Deps(
            parentScope.getInstance(com.privovik.commander.data.features.appointments.Appointment::class.java),
            parentScope.getInstance(com.privovik.commander.data.UserBarber::class.java),
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
            parentScope.getInstance(com.privovik.commander.data.features.appointments.AppointmentsRepository::class.java),
            parentScope.getInstance(com.privovik.commander.screens.appointment.notes.AppointmentNotes.ParentListener::class.java),
            parentScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager::class.java),
        )
    }

    /**
     * The same scope comes back, so the Appointment used is the one bound by the scope that opened
     * the notes screen or by one of its parents.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
