/*
 * A circular Material card that shows either a centered icon or a centered indeterminate spinner.
 * Every constructor funnels into setup, which shapes the card, reads optional XML styling, sizes
 * and adds both children, then applies the current state. Setting state swaps which child is
 * visible and enables the card only while Idle, so a click cannot land while Processing.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel

import kotlin.math.min
import kotlin.math.roundToInt

class CircleIconButton : MaterialCardView {

    enum class State {
        Idle,
        Processing
    }

    /**
     * Property initializers run before each constructor body, so this size and both child views
     * already exist when setup is called.
     */
    private val defaultIconSize = 24f.dipToPixels(resources)

    private val imageView = ImageView(context)
    private val progressBar = ProgressBar(context)

    var state = State.Idle
        set(value) {
            field = value
            updateViewState()
        }

    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(context, attrs)
    }

    private fun setup(context: Context, attrs: AttributeSet?) {
        // Corner size is half the shorter side, which makes a square card a circle; a 48 by 40
        // pixel card gets 20 pixel corners.
        val circularShapeModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes { rect -> min(rect.width(), rect.height()) / 2.0f }
            .build()
        shapeAppearanceModel = circularShapeModel
        preventCornerOverlap = false

        var iconSize = defaultIconSize
        // Assigned exactly once in each branch below. It falls back to the icon size, custom or
        // default, so a 32dp iconSize with no progressSize gives a 32dp spinner.
        val progressSize: Float
        if (null != attrs) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleIconButton)
            try {
                // The background falls back to the theme's squireColorPrimary when the attribute
                // is absent.
                setCardBackgroundColor(
                    attributes.getColor(
                        R.styleable.CircleIconButton_backgroundColor,
                        context.resolveThemeColor(R.attr.squireColorPrimary)
                    )
                )
                setRippleColor(
                    attributes.getColorStateList(R.styleable.CircleIconButton_rippleColor)
                        ?: ContextCompat.getColorStateList(
                            context,
                            R.color.ripple_on_primary_color
                        )
                )
                attributes.getDrawable(R.styleable.CircleIconButton_icon)?.let {
                    imageView.setImageDrawable(it)
                }
                attributes.getColorStateList(R.styleable.CircleIconButton_iconTint)?.let {
                    imageView.imageTintList = it
                }
                iconSize = attributes.getDimension(R.styleable.CircleIconButton_iconSize, iconSize)
                progressSize =
                    attributes.getDimension(R.styleable.CircleIconButton_progressSize, iconSize)
                attributes.getDrawable(R.styleable.CircleIconButton_progressDrawable)?.let {
                    progressBar.indeterminateDrawable = it
                }
                val iconTintList =
                    attributes.getColorStateList(R.styleable.CircleIconButton_progressTint)
                        ?: ColorStateList.valueOf(context.resolveThemeColor(R.attr.squireColorSecondary))

                // Runs after the optional custom drawable is installed, so the tint lands on
                // whichever indeterminate drawable is current.
                progressBar.indeterminateDrawable.setTintList(iconTintList)
            } finally {
                // Recycled in finally so the typed array is released even if a lookup throws.
                attributes.recycle()
            }
        } else {
            // Without attributes no colors or icon are set here, and the card keeps what the
            // superclass constructor gave it.
            progressSize = iconSize
        }

        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.layoutParams = FrameLayout.LayoutParams(iconSize.roundToInt(), iconSize.roundToInt()).also {
            it.gravity = Gravity.CENTER
        }
        addView(imageView)

        progressBar.layoutParams =
            FrameLayout.LayoutParams(progressSize.roundToInt(), progressSize.roundToInt()).also {
                it.gravity = Gravity.CENTER
            }
        progressBar.isIndeterminate = true
        // The spinner is added after the icon, and only one of them is visible at a time.
        addView(progressBar)

        // Applies the initial Idle state, which hides the spinner until state changes.
        updateViewState()
    }

    fun setIconRes(@DrawableRes icon: Int) {
        imageView.setImageResource(icon)
    }

    fun setIconDrawable(icon: Drawable) {
        imageView.setImageDrawable(icon)
    }

    private fun updateViewState() {
        when (state) {
            State.Idle -> {
                progressBar.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                isEnabled = true
            }
            State.Processing -> {
                progressBar.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                isEnabled = false
            }
            else -> {}
        }
    }
}
