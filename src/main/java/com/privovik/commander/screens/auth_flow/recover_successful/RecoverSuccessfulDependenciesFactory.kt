/*
 * This Toothpick factory builds RecoverSuccessful.Dependencies by looking up ParentListener in the
 * scope it is asked from. Every annotation flag is false, so each request creates a fresh,
 * unscoped instance.
 */
package com.privovik.commander.screens.auth_flow.recover_successful

import toothpick.Factory
import toothpick.Scope

class `RecoverSuccessful$Dependencies__Factory` : Factory<RecoverSuccessful.Dependencies> {
    override fun createInstance(scope: Scope): RecoverSuccessful.Dependencies {
        return RecoverSuccessful.Dependencies(
            parentListener = getTargetScope(scope).getInstance(RecoverSuccessful.ParentListener::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    /**
     * The requested scope is itself the lookup scope, so ParentListener must be bound there or in
     * one of its parent scopes.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
}
