/*
 * Maps the screen's enums to CameraX values: FRONT selects the front camera and anything else the
 * back; torch ON gives 1, anything else 0.
 */
@file:JvmName("CapturePhotoFragmentKt")

package com.privovik.commander.screens.take_photo_flow.capture_photo

import androidx.camera.core.CameraSelector

internal fun CapturePhoto.CameraType.toCameraSelector() =
  if (this == CapturePhoto.CameraType.FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else
    CameraSelector.DEFAULT_BACK_CAMERA

internal fun CapturePhoto.Torch.toTorchInt() = if (this == CapturePhoto.Torch.ON) 1 else 0
