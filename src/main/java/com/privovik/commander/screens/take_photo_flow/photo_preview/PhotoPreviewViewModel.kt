/*
 * Connects PhotoPreview's init, restore and update functions to the generic EffektViewModel. The
 * starting state is built from the injected deps' photo path, and savedStateHandle is passed
 * along.
 */
package com.privovik.commander.screens.take_photo_flow.photo_preview

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class PhotoPreviewViewModel @Inject constructor(
    deps: PhotoPreview.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<PhotoPreview.State, PhotoPreview.Msg, PhotoPreview.Deps>(
    PhotoPreview.init(deps.photoPath),
    PhotoPreview::restore,
    PhotoPreview::update,
    deps,
    savedStateHandle
)
