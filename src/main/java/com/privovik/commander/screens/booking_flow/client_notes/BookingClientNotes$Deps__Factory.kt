/*
 * Supplies BookingClientNotes.Deps with an InjectableString, a Router and the screen's parent
 * listener, taken from the requesting scope in constructor order.
 */
package com.privovik.commander.screens.booking_flow.client_notes

import com.privovik.common.toothpick.InjectableString
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `BookingClientNotes$Deps__Factory` : Factory<BookingClientNotes.Deps> {
    override fun createInstance(scope: Scope): BookingClientNotes.Deps {
        val targetScope = getTargetScope(scope)
        // The text is looked up only by type. A nearer scope that binds its own InjectableString
        // hides any InjectableString bound in a parent scope.
        return BookingClientNotes.Deps(
            targetScope.getInstance(InjectableString::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(BookingClientNotes.ParentListener::class.java)
        )
    }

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
