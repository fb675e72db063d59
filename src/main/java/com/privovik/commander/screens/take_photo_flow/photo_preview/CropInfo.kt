package com.privovik.commander.screens.take_photo_flow.photo_preview

/**
 * The part of a photo to keep: its edges are measured in a width × height space laid over the
 * whole photo, which PhotoFilesManager scales to the bitmap's pixels.
 */
data class CropInfo(
    val width: Int,
    val height: Int,
    val cropLeft: Int,
    val cropTop: Int,
    val cropRight: Int,
    val cropBottom: Int
)
