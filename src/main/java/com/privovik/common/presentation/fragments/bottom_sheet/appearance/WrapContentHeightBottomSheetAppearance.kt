package com.privovik.common.presentation.fragments.bottom_sheet.appearance

import kotlin.math.min

// Name is a little misleading. Only does WRAP CONTENT unless we hit the top ceiling
object WrapContentHeightBottomSheetAppearance: BottomSheetAppearance {

    /**
     * Same as the default full height: parent 2000, top inset 100, child 2500 gives 1900.
     */
    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int {
        return min(
            layoutInfo.parentHeight - layoutInfo.systemInsetsTop,
            layoutInfo.childWrapContentHeight
        )
    }
}
