package com.privovik.squireui.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Height is measured with the width spec to keep the layout square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an EXACTLY width of 200px, height is also 200px; the parent's height spec is
        // ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
