/*
 * Draws a rounded outline over an input's container as its foreground, with a stroke width that
 * animates between 0 and 1 dp as the input moves between idle, focused and error states. The
 * animator only writes the stroke width. The state callbacks set the stroke colour first and then
 * run or reverse the animator. onFinishInflate must run before the outline can appear.
 */
package com.privovik.squireui.inputs.appearance

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.utils.dipToPixels
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

private const val FOCUSED_ANIMATION_DURATION = 200L

internal class OutlineInputAppearance(
    private val appearanceContainer: FrameLayout
) : SquireInput.Appearance {

    private val context = appearanceContainer.context

    private val focusedAnimator = ValueAnimator.ofFloat(0F, 1f)
        .setDuration(FOCUSED_ANIMATION_DURATION)
        .apply {
            interpolator = FastOutSlowInInterpolator()
            // The listener reads outline, which is declared further down; this works because
            // updates only arrive after construction has finished.
            addUpdateListener { animator ->
                val strokeWidth = animator.animatedValue as Float
                outline.setStrokeWidth(
                    strokeWidth.dipToPixels(context.resources)
                )
            }
        }

    private val outline = ShapeAppearanceModel()
        .withCornerSize(4f.dipToPixels(context.resources))
        .let(::MaterialShapeDrawable)
        .also {
            // The fill is transparent so only the stroke covers the input's content.
            it.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
            it.strokeWidth = 0f.dipToPixels(context.resources)
        }

    override fun onFinishInflate() {
        appearanceContainer.foreground = outline
    }

    override fun onFocusedState(@ColorInt focusedColor: Int) {
        outline.strokeColor = ColorStateList.valueOf(focusedColor)
        focusedAnimator.start()
    }

    override fun onIdleState() {
        focusedAnimator.reverse()
    }

    override fun onErrorState(@ColorInt errorColor: Int) {
        outline.strokeColor = ColorStateList.valueOf(errorColor)
        // start() plays from 0 again, so switching from focused to error redraws the stroke from
        // nothing.
        focusedAnimator.start()
    }

}
