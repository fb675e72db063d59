/*
 * Fixed-height sheet that is never taller than its content or the space below the top inset.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.appearance

import kotlin.math.min

data class StaticBottomSheetAppearance(
    val heightInPx: Int,
    val appendSystemBottomInset: Boolean = true
): BottomSheetAppearance {

    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int {
        val systemBottomInsets = if(appendSystemBottomInset) layoutInfo.systemInsetsBottom else 0
        // Height 600, bottom inset 40, content 800 and room 1900 give 640.
        val height = min(
            min(layoutInfo.parentHeight - layoutInfo.systemInsetsTop, heightInPx + systemBottomInsets),
            layoutInfo.childWrapContentHeight
        )

        return height
    }
}
