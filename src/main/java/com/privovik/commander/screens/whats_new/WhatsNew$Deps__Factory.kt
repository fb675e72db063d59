/*
 * Wraps the Router found in the requesting scope into a WhatsNew.Deps, which
 * WhatsNewViewModel__Factory then requests.
 */
package com.privovik.commander.screens.whats_new

import toothpick.Factory
import toothpick.Scope

/**
 * Builds WhatsNew.Deps from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `WhatsNew$Deps__Factory` : Factory<WhatsNew.Deps> {
    override fun createInstance(scope: Scope): WhatsNew.Deps {
        val parentScope = getTargetScope(scope)
        return WhatsNew.Deps(
            parentScope.getInstance(com.github.terrakok.cicerone.Router::class.java),
        )
    }

    /**
     * getTargetScope returns its argument, so the Router comes from the caller's scope or one of
     * its parents.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags return false, so Toothpick does not cache the Deps.
     */
    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
