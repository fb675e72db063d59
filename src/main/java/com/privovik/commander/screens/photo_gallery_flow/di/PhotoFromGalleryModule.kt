/*
 * Registers the flow's Toothpick bindings. Both listener interfaces resolve to the fragment's view
 * model, and PhotoGalleryManager resolves to AndroidPhotoGalleryManager.
 */
package com.privovik.commander.screens.photo_gallery_flow.di

import com.privovik.commander.screens.photo_gallery_flow.PhotoFromGalleryFlowFragment
import com.privovik.commander.screens.photo_gallery_flow.gallery.AndroidPhotoGalleryManager
import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery
import com.privovik.commander.screens.photo_gallery_flow.gallery.PhotoGalleryManager
import com.privovik.features.permissions.Permissions
import toothpick.config.Module

class PhotoFromGalleryModule(private val fragment: PhotoFromGalleryFlowFragment) : Module() {
    init {
        // A provider instance waits to read fragment.viewModel until the binding is resolved, so
        // building the module does not create the lazy view model. The cast requires the view
        // model to implement the interface.
        bind(Permissions.PermissionsListener::class.java).toProviderInstance {
            fragment.viewModel as Permissions.PermissionsListener
        }
        bind(Gallery.GalleryListener::class.java).toProviderInstance {
            fragment.viewModel as Gallery.GalleryListener
        }
        bind(PhotoGalleryManager::class.java).to(AndroidPhotoGalleryManager::class.java)
    }
}
