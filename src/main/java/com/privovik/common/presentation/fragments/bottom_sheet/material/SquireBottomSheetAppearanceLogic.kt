package com.privovik.common.presentation.fragments.bottom_sheet.material

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.LayoutInfo

private const val HIDE_FRICTION = 0.05f
private const val KEEP_DIFF_MULTIPLIER = 0.4

/**
 * Reports a visible height of -1 for any layout, whatever the layout holds.
 */
internal val specialAppearanceForDismiss = object : BottomSheetAppearance {
    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int{
        return -1
    }
}

/**
 * Both height calculations throw, so any call that reaches this object fails at once.
 */
internal val fakeAppearance = object : BottomSheetAppearance {
    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int {
        throw IllegalStateException("should not be used")
    }

    override fun calculateFullHeight(layoutInfo: LayoutInfo): Int {
        throw IllegalStateException("should not be used")
    }
}
