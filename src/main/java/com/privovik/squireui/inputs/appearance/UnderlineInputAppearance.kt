/*
 * Adds a 3 dp bar along the bottom of an input's container, filled with the theme's primary
 * colour, and shows it only while the input is focused or in error. Focus and error both tint the
 * bar and replay a short horizontal scale-in. Idle hides it at once with no reverse animation.
 * onFinishInflate must run first, since it attaches the bar to the container.
 */
package com.privovik.squireui.inputs.appearance

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.privovik.resources.Color
import com.privovik.squireui.R
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.utils.dipToPixels

private const val FOCUSED_ANIMATION_DURATION = 200L

internal class UnderlineInputAppearance(
    private val appearanceContainer: FrameLayout
) : SquireInput.Appearance {

    private val context = appearanceContainer.context

    // Grows the underline horizontally from its left edge
    private val focusedAnimation: Animation = ScaleAnimation(0.0f, 1F, 1F, 1F, 1, 0.0f, 1, 0.5f)
        .apply {
            duration = FOCUSED_ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
        }

    private val underline = View(context).apply {
        val shape = ShapeDrawable(RectShape())
        shape.paint.color = Color.ThemeColor(R.attr.colorPrimary).resolve(context)
        background = shape
    }

    override fun onFinishInflate() {
        val underlineHeight = 3.dipToPixels(context.resources)
        val underlineLayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, underlineHeight)
        underlineLayoutParams.gravity = Gravity.BOTTOM

        appearanceContainer.addView(underline, underlineLayoutParams)
        // The bar stays hidden until the first focus or error state, but it still takes its place
        // in the layout.
        underline.visibility = View.INVISIBLE
    }

    override fun onFocusedState(@ColorInt focusedColor: Int) {
        animateUnderline(focusedColor)
    }

    override fun onIdleState() {
        underline.visibility = View.INVISIBLE
    }

    override fun onErrorState(@ColorInt errorColor: Int) {
        animateUnderline(errorColor)
    }

    private fun animateUnderline(@ColorInt color: Int) {
        underline.visibility = View.VISIBLE
        // mutate() gives this view its own drawable state, so the tint does not reach other
        // drawables sharing the same constant state.
        underline.background.mutate().setTint(color)
        underline.startAnimation(focusedAnimation)
    }

}
