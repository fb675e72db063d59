/*
 * A frame container drawn as a rounded rectangle tinted with systemGray4, with an up-down chevron
 * icon added at construction and pinned to its end edge, centered vertically.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.privovik.squireui.R

class HighlightWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        setBackgroundResource(R.drawable.background_rounded_8)
        setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.systemGray4
                )
            )
        )
        val arrowIcon = ImageView(context)

        arrowIcon.setImageResource(R.drawable.ic_chevron_up_down)
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL
        )
        // The end margin keeps the chevron away from the rounded edge; marginEnd follows layout
        // direction, so in right-to-left layouts the icon sits on the left.
        layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.grid_1_5)
        addView(arrowIcon, layoutParams)
    }
}
