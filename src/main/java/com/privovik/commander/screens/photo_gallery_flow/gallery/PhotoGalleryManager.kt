/*
 * Loads the gallery's photos and reports failure as a Try instead of throwing.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

import com.privovik.common.trymonad.Try

interface PhotoGalleryManager {

    fun loadPhotos(): Try<List<PhotoInfo>>

}
