/*
 * Height rules for a bottom sheet, each computed from a LayoutInfo.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.appearance

import kotlin.math.min

interface BottomSheetAppearance {

    fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int
    fun calculateFullHeight(layoutInfo: LayoutInfo): Int {
        // Parent 2000, top inset 100 and content 2500 give 1900; shorter content keeps its own
        // height.
        return min(layoutInfo.parentHeight - layoutInfo.systemInsetsTop, layoutInfo.childWrapContentHeight)
    }
}
