/*
 * Makes every view that this ConstraintHelper references as wide as the widest of them, in two
 * passes that share maxWidth. After measuring, updatePostMeasure records the greatest measured
 * width. Before drawing, updatePreDraw writes that width into the layout params of each view that
 * differs, so it depends on the post-measure pass having run first.
 */
package com.privovik.squireui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Will resize the views referenced in the layout in order for each view to be the same size as the
 * widest of them.
 */
class GreatestWidthHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintHelper(context, attrs, defStyleAttr) {

    var maxWidth = 0

    override fun updatePostMeasure(container: ConstraintLayout) {
        // Reset on each pass so that a width from an earlier layout is not kept.
        maxWidth = 0
        if (mCount > 0) {
            for (index in 0 until mCount) {
                val view = container.getViewById(mIds[index])
                if (view.measuredWidth > maxWidth) {
                    maxWidth = view.measuredWidth
                }
            }
        }
    }

    override fun updatePreDraw(container: ConstraintLayout) {
        super.updatePreDraw(container)
        if (mCount > 0) {
            for (index in 0 until mCount) {
                val view = container.getViewById(mIds[index])
                // Only views that differ get new params. For example, widths 80 and 120 leave the
                // 120 view alone and set the other to 120.
                if (view.measuredWidth != maxWidth) {
                    val params = view.layoutParams
                    params.width = maxWidth
                    view.layoutParams = params
                }
            }
        }
    }

}
