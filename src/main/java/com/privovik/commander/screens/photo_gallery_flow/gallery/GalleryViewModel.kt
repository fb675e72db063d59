/*
 * Runs the gallery screen's state machine by giving Gallery.initialUpdate, Gallery::update and the
 * injected Gallery.Deps to EffektViewModel.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class GalleryViewModel @Inject constructor(dependencies: Gallery.Deps) :
    EffektViewModel<Gallery.State, Gallery.Msg, Gallery.Deps>(
        init = Gallery.initialUpdate,
        update = Gallery::update,
        deps = dependencies
    )
