/*
 * Runs the flow's state machine with PhotoFromGallery's init and update, and turns callbacks from
 * the permissions and gallery features into its messages. Each listener call is wrapped in a
 * PhotoFromGallery.Msg and passed to dispatch, and this class keeps no state of its own.
 */
package com.privovik.commander.screens.photo_gallery_flow

import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.features.permissions.Permissions
import javax.inject.Inject

class PhotoFromGalleryViewModel @Inject constructor(dependencies: PhotoFromGallery.Deps) :
    EffektViewModel<PhotoFromGallery.State, PhotoFromGallery.Msg, PhotoFromGallery.Deps>(
        init = PhotoFromGallery.initUpdate,
        update = PhotoFromGallery::update,
        deps = dependencies
    ),
    Permissions.PermissionsListener,
    Gallery.GalleryListener {

    /**
     * Every permissions result is forwarded unchanged inside PermissionsOutput.
     */
    override fun handle(output: Permissions.Output) {
        dispatch(PhotoFromGallery.Msg.PermissionsOutput(output))
    }

    /**
     * The picked photo's path is passed on as is in PhotoSelected.
     */
    override fun handle(output: Gallery.Output) {
        when (output) {
            is Gallery.Output.PhotoSelected -> dispatch(
                PhotoFromGallery.Msg.PhotoSelected(output.photoPath)
            )
        }
    }

}
