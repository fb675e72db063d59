/*
 * Builds `AuthFlow.Deps` for Toothpick by looking up each constructor argument in the requesting
 * scope. The qualified `Router` is fetched by the qualifier annotation's class name, and the plain
 * one without a name. All the annotation flags return false, so the framework treats `Deps` as
 * neither scoped nor singleton.
 */
package com.privovik.commander.screens.auth_flow

import com.privovik.commander.android.main.FlowNavigation
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.common.toothpick.InjectableString
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `AuthFlow$Deps__Factory` : Factory<AuthFlow.Deps> {

    override fun createInstance(scope: Scope): AuthFlow.Deps {
        val targetScope = getTargetScope(scope)
        // Argument order must match the `Deps` constructor. Swapping the two `Router` lookups
        // would send in-flow navigation to the parent router.
        return AuthFlow.Deps(
            targetScope.getInstance(InjectableString::class.java),
            targetScope.getInstance(AuthManager::class.java),
            targetScope.getInstance(Router::class.java, FlowNavigation::class.java.name),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(AppsRedirectionManager::class.java),
        )
    }

    /**
     * Resolves everything from the scope that asked for `Deps`, not from a parent or root scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * These false flags mean instances are not cached or released by the scope.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
