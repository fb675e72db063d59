/*
 * Builds `Permissions.Deps` for Toothpick by resolving the manager, the permission set and the
 * listener from the given scope and passing them to the constructor in that order. Every flag
 * reports false, so the object is unscoped and not cached or releasable.
 */
package com.privovik.features.permissions

import toothpick.Factory
import toothpick.Scope

class `Permissions$Deps__Factory` : Factory<Permissions.Deps> {
    override fun createInstance(scope: Scope): Permissions.Deps {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(PermissionsManager::class.java) as PermissionsManager
        // Looked up by the raw `Set` class, so the cast to `Set<Permission>` does not check
        // element types.
        val param2 =  targetScope.getInstance(Set::class.java) as Set<Permission>
        val param3 = targetScope.getInstance(Permissions.PermissionsListener::class.java) as Permissions.PermissionsListener

        return Permissions.Deps(param1, param2, param3)
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the caller's scope unchanged, so all three dependencies resolve there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
