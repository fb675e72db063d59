/*
 * Supplies ClientPhones.Deps with a list of strings and a Router, both found by class in the
 * requesting scope.
 */
package com.privovik.commander.screens.appointment.phones

import toothpick.Factory
import toothpick.Scope

/**
 * Builds ClientPhones.Deps from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `ClientPhones$Deps__Factory` : Factory<ClientPhones.Deps> {
    /**
     * The lookup uses the raw List class, so whatever List the scope binds is taken. The cast is
     * unchecked, so a non-String element fails only when it is read as a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ClientPhones.Deps {
        val parentScope = getTargetScope(scope)
        return ClientPhones.Deps(
            parentScope.getInstance(List::class.java) as List<String>,
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
