/*
 * Builds ReaderConnectedFlow.Deps for Toothpick by reading a Router and a ReaderFlowArg from the
 * scope it is given. Every annotation check returns false, so nothing is cached and each request
 * creates a new Deps.
 */
package com.privovik.commander.screens.reader.connected

import com.privovik.commander.screens.reader.ReaderFlowArg
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by class name
class `ReaderConnectedFlow$Deps__Factory` : Factory<ReaderConnectedFlow.Deps> {
    override fun createInstance(scope: Scope): ReaderConnectedFlow.Deps {
        // Lookups search this scope and then its parent scopes, so a binding missing from all of
        // them makes creation fail.
        val targetScope = getTargetScope(scope)
        val router = targetScope.getInstance(Router::class.java)
        val arg = targetScope.getInstance(ReaderFlowArg::class.java)
        return ReaderConnectedFlow.Deps(router, arg)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the caller's scope unchanged rather than some named scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
