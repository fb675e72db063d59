/*
 * Measured pixel sizes that the appearances read to compute sheet heights.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.appearance

data class LayoutInfo(
    val parentHeight: Int,
    val systemInsetsTop: Int,
    val systemInsetsBottom: Int,
    val childWrapContentHeight: Int
)
