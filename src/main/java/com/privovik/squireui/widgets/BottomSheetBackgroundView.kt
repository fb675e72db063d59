/*
 * A plain view whose background is a GradientDrawable. It comes from android:background when that
 * is a gradient, otherwise from the default bottom sheet drawable. setCornerRadius then rounds
 * only its top corners.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.privovik.squireui.R

class BottomSheetBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val gradientDrawable: GradientDrawable

    init {
        var gradientDrawableTemp: GradientDrawable? = null
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBackgroundView)
        typedArray.getDrawable(R.styleable.BottomSheetBackgroundView_android_background)?.let {
            gradientDrawableTemp = it as? GradientDrawable
        }
        if (gradientDrawableTemp == null) {
            gradientDrawableTemp = ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_bottom_sheet, null
            ) as GradientDrawable
        }
        // Non-null here, since the fallback cast throws rather than yielding null when the
        // resource is not a GradientDrawable.
        gradientDrawable = gradientDrawableTemp!!
        background = gradientDrawable
        typedArray.recycle()
    }


    /**
     * Pairs are x and y radii ordered top-left, top-right, bottom-right, bottom-left, so 16f gives
     * 16-pixel top corners and square bottom ones.
     */
    fun setCornerRadius(radius: Float) {
        // Only the top-left and top-right corners are rounded
        gradientDrawable.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            0f, 0f,
            0f, 0f
        )
    }
}
