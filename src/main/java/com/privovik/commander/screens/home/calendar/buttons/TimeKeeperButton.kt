/*
 * Shows a pill-shaped time readout that widens to fit a formatted duration and shrinks to nothing
 * when cleared. Assigning currentTimeKept drives everything: a non-null Duration runs expand,
 * which formats the text and grows the time view's width, and null runs collapse, which shrinks it
 * to zero. Both animate the width of binding.time through layout params. collapseAnimator is the
 * only animation state kept, so that expand can stop a running collapse.
 */
package com.privovik.commander.screens.home.calendar.buttons

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.privovik.commander.R
import com.privovik.commander.databinding.ViewTimekeeperButtonBinding
import com.privovik.squireui.utils.dimen
import com.google.android.material.color.MaterialColors
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

class TimeKeeperButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Used as the exact height in onMeasure, so the button matches the FAB's size whatever the
     * parent offers.
     */
    private val fabSize = dimen(R.dimen.fab_size)
    /**
     * Set only by collapse and cleared by expand, so a new value can stop a shrink that is still
     * running.
     */
    private var collapseAnimator: ValueAnimator? = null
    /**
     * Built once from a string resource with the default locale, so a locale change after
     * construction is not picked up.
     */
    private val formatter = DateTimeFormatter.ofPattern(
        resources.getString(R.string.timekeeper_button_time_format),
        Locale.getDefault(),
    )

    /**
     * Expand or collapse runs before the backing field is updated; neither of them reads this
     * property.
     */
    var currentTimeKept: Duration? = null
        set(value) {
            when (value) {
                null -> collapse()
                else -> expand(value)
            }
            field = value
        }

    /**
     * Passing this as parent attaches the inflated layout directly to the LinearLayout.
     */
    internal val binding = ViewTimekeeperButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Clips children and the ripple to the rounded background outline.
        clipToOutline = true
        setBackgroundResource(R.drawable.background_rounded_12)
        backgroundTintList = ColorStateList.valueOf(
            MaterialColors.getColor(context, R.attr.squireColorSystemGray4, "ThemeColor")
        )

        val value = TypedValue()
        // With resolveRefs true, resourceId points at the theme's selectable background drawable,
        // which is used as a ripple foreground.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        foreground = ContextCompat.getDrawable(context, value.resourceId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec, while the height is always forced to fabSize.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(fabSize, MeasureSpec.EXACTLY)
        )
    }

    private fun expand(time: Duration) {
        collapseAnimator?.cancel()
        collapseAnimator = null
        // The duration is shown as a time of day: 1h30m becomes 01:30, and 25h wraps around to
        // 01:00 because LocalTime arithmetic wraps at midnight.
        val string = formatter.format(
            time.addTo(LocalTime.of(0,0))
        )

        // The target width is the measured text plus the time view's horizontal padding, so the
        // text fits without clipping.
        val newWidth = binding.time.run { paint.measureText(string).roundToInt() + paddingStart + paddingEnd }
        ValueAnimator
        .ofInt(0, newWidth)
        .setDuration(EXPANDING_DURATION)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.time.text = string
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addUpdateListener {
                binding.time.updateLayoutParams {
                    width = it.animatedValue as Int
                }
            }
            when {
                // A collapsed view (width 0) animates up from 0; an already visible one jumps
                // straight to the final width.
                binding.time.width == 0 -> start()
                else -> end()
            }
        }
    }

    /**
     * Shrinks from whatever width the time view has now, so it can start midway through an
     * expansion.
     */
    private fun collapse() {
        ValueAnimator
        .ofInt(binding.time.width, 0)
        .setDuration(EXPANDING_DURATION)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The text is cleared only after the width reaches 0, so it stays visible
                        // while the view shrinks.
                        binding.time.text = null
                    }
                })
                binding.time.updateLayoutParams {
                    width = it.animatedValue as Int
                }
            }
        }
        .also { collapseAnimator = it }
        .start()
    }
}

/**
 * Milliseconds, shared by the expand and collapse animations.
 */
private const val EXPANDING_DURATION = 100L
