/*
 * Toothpick factory that resolves an AuthManager and wraps it in HomeModule.AuthStateProvider.
 * Every flag method returns false, so the class is marked as neither scoped, singleton nor
 * releasable, and no instance is reused.
 */
package com.privovik.commander.screens.home

import toothpick.Factory
import toothpick.Scope

/**
 * Builds HomeModule.AuthStateProvider from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `HomeModule$AuthStateProvider__Factory` : Factory<HomeModule.AuthStateProvider> {
    override fun createInstance(scope: Scope): HomeModule.AuthStateProvider {
        val parentScope = getTargetScope(scope)
        return HomeModule.AuthStateProvider(
            parentScope.getInstance(com.privovik.commander.data.features.auth.AuthManager::class.java),
        )
    }

    /**
     * The requesting scope is also the one AuthManager is resolved from.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
