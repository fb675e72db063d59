/*
 * Fills the parent except for a top margin, optionally widened by the top system inset; full
 * height equals visible height.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.appearance

data class ExpandedBottomSheetAppearance(
    private val topMarginInPx: Int,
    val appendSystemTopInset: Boolean = true,
): BottomSheetAppearance {

    override fun calculateVisibleHeight(layoutInfo: LayoutInfo): Int {
        val systemTopInsets = if(appendSystemTopInset) layoutInfo.systemInsetsTop else 0

        val marginExpandedTop = topMarginInPx + systemTopInsets
        // Parent 2000, margin 50 and inset 100 give 1850; a parent no taller than that sum drops
        // only the inset.
        return if(layoutInfo.parentHeight > marginExpandedTop)
            layoutInfo.parentHeight - marginExpandedTop
        else
            layoutInfo.parentHeight - systemTopInsets
    }

    override fun calculateFullHeight(layoutInfo: LayoutInfo): Int {
        return calculateVisibleHeight(layoutInfo)
    }
}
