/*
 * Supplies ReaderDiscovering.Deps by fetching a cicerone Router from the requesting scope and
 * wrapping it, with no caching because every flag method returns false.
 */
package com.privovik.commander.screens.reader.connecting.discovering

import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `ReaderDiscovering$Deps__Factory` : Factory<ReaderDiscovering.Deps> {

    override fun createInstance(scope: Scope): ReaderDiscovering.Deps {
        val targetScope = getTargetScope(scope)
        // The Router passed in is whichever one the nearest scope in the chain binds, so a child
        // scope that binds its own Router overrides a parent's.
        return ReaderDiscovering.Deps(
            targetScope.getInstance(Router::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
