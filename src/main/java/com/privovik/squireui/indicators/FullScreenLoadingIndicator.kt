/*
 * Covers its area with a semi-transparent background and places one `ProcessingIndicator`, 80 by 4
 * dp, at the top end. The indicator is created and added once, in `init`. Its loading state is
 * left untouched here, so it keeps whatever visibility its own setup gives it.
 */
package com.privovik.squireui.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels

/**
 * [FullScreenLoadingIndicator] is an `Indicator` (commonly Processing Indicator),
 * superimposed over the `content`. `content` remains observable through the `indicator`.
 */
class FullScreenLoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // The same attrs and defStyleAttr are passed on, so attributes set on this layout also
        // reach the indicator's styled-attribute lookup.
        val indicator = ProcessingIndicator(context, attrs, defStyleAttr)
        val params = LayoutParams(80.dipToPixels(resources), 4.dipToPixels(resources))
        params.setMargins(
            0, 40.dipToPixels(resources),
            16.dipToPixels(resources), 0
        )
        // END gravity with a 40 dp top margin and a 16 dp end margin pins the bar near the top-end
        // corner.
        params.gravity = Gravity.END
        indicator.layoutParams = params
        addView(indicator)
        setBackgroundColor(ContextCompat.getColor(context, R.color.semiVisibleBackground))
    }
}
