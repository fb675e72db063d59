/*
 * Connects the capture-photo screen to the EffektViewModel base. It supplies CapturePhoto's
 * initial state and its restore and update functions, along with the injected dependencies and the
 * saved-state handle.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class CapturePhotoViewModel @Inject constructor(
  deps: CapturePhoto.Deps,
  savedStateHandle: SavedStateHandle
) :
  EffektViewModel<CapturePhoto.State, CapturePhoto.Msg, CapturePhoto.Deps>(
    init = CapturePhoto.init(),
    restore = CapturePhoto::restore,
    update = CapturePhoto::update,
    deps = deps,
    savedStateHandle = savedStateHandle
  )
