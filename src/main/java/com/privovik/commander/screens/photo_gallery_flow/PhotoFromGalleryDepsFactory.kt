/*
 * Builds PhotoFromGallery.Deps for Toothpick by resolving the permissions manager, router, error
 * manager and flow listener from the given scope. It then passes them to the constructor in its
 * parameter order.
 */
package com.privovik.commander.screens.photo_gallery_flow

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.features.permissions.PermissionsManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name
class `PhotoFromGallery$Deps__Factory` : Factory<PhotoFromGallery.Deps> {
    override fun createInstance(scope: Scope): PhotoFromGallery.Deps {
        // The target scope is the requesting scope itself, so each dependency must be bound there
        // or in a parent scope.
        val targetScope = getTargetScope(scope)
        val permissionsManager = targetScope.getInstance(PermissionsManager::class.java)
        val router = targetScope.getInstance(Router::class.java)
        val globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java)
        val listener = targetScope.getInstance(PhotoFromGallery.PhotoFromGalleryListener::class.java)
        return PhotoFromGallery.Deps(
            permissionsManager,
            router,
            globalErrorManager,
            listener
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Every annotation flag is false, so Toothpick does not treat Deps as scoped, singleton or
     * releasable.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
