/*
 * A ConstraintLayout root that records whether a pending layout was caused only by its own height
 * change. This lets bottom-sheet code skip an extra measure pass for that change. Any outside
 * requestLayout clears the record, so measuring happens again.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

public class BottomSheetRootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var requestLayoutIgnoredForBottomSheet: Boolean = false

    internal fun shouldMeasureForBottomSheet(): Boolean =
        isLayoutRequested && !requestLayoutIgnoredForBottomSheet

    internal fun updateLayoutParamsHeightForBottomSheet(
        layoutParamsHeight: Int, requestLayout: Boolean
    ) {
        if (layoutParams.height != layoutParamsHeight) {
            layoutParams.height = layoutParamsHeight
            if (requestLayout) {
                // True only if no layout was pending before this call, which makes
                // shouldMeasureForBottomSheet return false for this self-caused request alone.
                requestLayoutIgnoredForBottomSheet = !isLayoutRequested
                super.requestLayout()
            } else {
                // Marks only this view for layout and does not ask its parents to lay out again.
                super.forceLayout()
            }
        }
    }

    /**
     * Any other layout request means the content really changed, so measuring must not be skipped.
     */
    override fun requestLayout() {
        requestLayoutIgnoredForBottomSheet = false
        super.requestLayout()
    }
}
