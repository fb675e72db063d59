/*
 * Builds a Gallery.Deps for Toothpick by resolving each of its five dependencies from the scope it
 * is given and passing them to the Deps constructor in parameter order. The scope is used
 * unchanged, and every annotation flag is false, so the factory reports no scope, singleton or
 * releasable annotation for this type.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

import com.privovik.commander.screens.take_photo_flow.capture_photo.PhotoFilesManager
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `Gallery$Deps__Factory` : Factory<Gallery.Deps> {

    /**
     * Returns the caller's scope unchanged, so every lookup in createInstance runs against
     * whichever scope requested Deps.
     */
    override fun getTargetScope(scope: Scope): Scope = scope


    /**
     * Each of the five types must be resolvable in that scope before Deps can be built.
     */
    override fun createInstance(scope: Scope): Gallery.Deps {
        val targetScope = getTargetScope(scope)
        val photoGalleryManager: PhotoGalleryManager = targetScope.getInstance(PhotoGalleryManager::class.java)
        val photoFilesManager: PhotoFilesManager = targetScope.getInstance(PhotoFilesManager::class.java)
        val globalErrorManager: GlobalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java)
        val router: Router = targetScope.getInstance(Router::class.java)
        val galleryListener: Gallery.GalleryListener = targetScope.getInstance(Gallery.GalleryListener::class.java)
        return Gallery.Deps(photoGalleryManager, photoFilesManager, globalErrorManager, router, galleryListener)
    }

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
