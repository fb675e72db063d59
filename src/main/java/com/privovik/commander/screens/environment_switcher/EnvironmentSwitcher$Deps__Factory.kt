/*
 * Toothpick factory that builds EnvironmentSwitcher.Deps by resolving an EnvironmentProvider and a
 * Router from the scope that asks for it. Every flag method returns false, so the Deps is neither
 * cached nor tied to a scope, and each request gets a new one.
 */
package com.privovik.commander.screens.environment_switcher

import com.privovik.common.data.environment.EnvironmentProvider
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `EnvironmentSwitcher$Deps__Factory` : Factory<EnvironmentSwitcher.Deps> {
    override fun createInstance(scope: Scope): EnvironmentSwitcher.Deps {
        val targetScope = getTargetScope(scope)
        // The arguments are positional and must stay in the Deps constructor's order,
        // EnvironmentProvider first.
        return EnvironmentSwitcher.Deps(
            targetScope.getInstance(EnvironmentProvider::class.java),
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
