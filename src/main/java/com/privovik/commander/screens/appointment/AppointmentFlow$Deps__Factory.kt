/*
 * Supplies AppointmentFlow.Deps with a Router, the AppointmentDetails inputs and the flow's parent
 * listener, each looked up by its class.
 */
package com.privovik.commander.screens.appointment

import toothpick.Factory
import toothpick.Scope

/**
 * Builds AppointmentFlow.Deps from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `AppointmentFlow$Deps__Factory` : Factory<AppointmentFlow.Deps> {
    override fun createInstance(scope: Scope): AppointmentFlow.Deps {
        // Returning the scope itself means lookups start in the requesting scope and climb to its
        // parents. A type with no binding up that chain and no factory of its own makes
        // getInstance throw.
        val parentScope = getTargetScope(scope)
        return AppointmentFlow.Deps(
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
            parentScope.getInstance(com.privovik.commander.screens.appointment.details.AppointmentDetails.Inputs::class.java),
            parentScope.getInstance(com.privovik.commander.screens.appointment.AppointmentFlow.ParentListener::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every flag false, Toothpick neither caches the result nor needs a scope annotation to
     * place it.
     */
    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
