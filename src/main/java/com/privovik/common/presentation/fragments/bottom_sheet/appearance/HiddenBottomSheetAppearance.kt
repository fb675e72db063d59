/*
 * Keeps the sheet's visible height at zero; full height uses the interface default.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.appearance

object HiddenBottomSheetAppearance: BottomSheetAppearance {

    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int {
        return 0
    }
}
