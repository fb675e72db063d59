/*
 * Builds BookingAppointmentNotes.Deps for Toothpick by taking an InjectableString, a Router and a
 * ParentListener from the scope, in constructor order. Every annotation query returns false, so
 * nothing here marks the result as scoped, singleton or releasable.
 */
package com.privovik.commander.screens.booking_flow.appointment_notes

import com.privovik.common.toothpick.InjectableString
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `BookingAppointmentNotes$Deps__Factory` : Factory<BookingAppointmentNotes.Deps> {
    override fun createInstance(scope: Scope): BookingAppointmentNotes.Deps {
        val targetScope = getTargetScope(scope)
        return BookingAppointmentNotes.Deps(
            targetScope.getInstance(InjectableString::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(BookingAppointmentNotes.ParentListener::class.java)
        )
    }

    /**
     * Resolves in the scope that asked, so all three bindings must be reachable from there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

}
