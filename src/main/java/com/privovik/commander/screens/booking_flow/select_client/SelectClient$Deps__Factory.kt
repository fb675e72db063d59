/*
 * Supplies SelectClient.Deps with the screen's parent listener and a Router from the requesting
 * scope, building a new Deps on each request.
 */
package com.privovik.commander.screens.booking_flow.select_client

import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `SelectClient$Deps__Factory` : Factory<SelectClient.Deps> {
    override fun createInstance(scope: Scope): SelectClient.Deps {
        val targetScope = getTargetScope(scope)
        // The listener comes first and the Router second, matching this Deps constructor rather
        // than the Router-first order used by most sibling factories.
        return SelectClient.Deps(
            targetScope.getInstance(SelectClient.ParentListener::class.java),
            targetScope.getInstance(Router::class.java)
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
