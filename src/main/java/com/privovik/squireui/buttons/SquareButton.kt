/*
 * Builds a rounded, elevated card holding a full-size button and a centered spinner, with the same
 * Idle and Processing switching as the other buttons. It also has slide animations that move the
 * card vertically. hide places it out of sight at once, and hideSlideDown animates it down by
 * slidingOffset and then makes it invisible. showSlideUp makes it visible and animates it back to
 * zero translation. Both animated methods share one animator reference, so a new slide cancels the
 * running one, and each runs its optional endAction when done, or right away if nothing needs to
 * move.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeColor
import com.google.android.material.card.MaterialCardView

class SquareButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val progressBar: ProgressBar

    private val button: AppCompatButton

    /**
     * Both slide animations last 400 ms.
     */
    private val slidingDuration = 400L
    /**
     * The offset is in dp and is converted with dipToPixels at each use.
     */
    private val slidingOffset = 300f

    enum class State {
        Idle, Processing
    }

    var state: State = State.Idle
        set(value) {
            field = value
            when (value) {
                State.Idle -> {
                    progressBar.visibility = View.GONE
                    button.text = initialText
                    button.isPressed = false
                    button.isEnabled = true
                }

                State.Processing -> {
                    progressBar.visibility = View.VISIBLE
                    button.text = ""
                    button.isEnabled = false
                }
            }
        }

    /**
     * Captured after the button is built from attrs. Idle restores it.
     */
    private val initialText: String

    init {

        button = AppCompatButton(
            context,
            attrs,
            androidx.appcompat.R.attr.buttonStyle
        )

        progressBar = ProgressBar(context)

        radius = dipToPixels(20f, resources)
        cardElevation = dipToPixels(16f, resources)
        preventCornerOverlap = false

        setCardBackgroundColor(context.resolveThemeColor(R.attr.squireColorPrimary))

        button.apply {
            setBackgroundResource(R.drawable.background_button_square)
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_on_primary_radius_20dp)
            attrs?.let {
                // Reads the first attribute of the SquareButton styleable as a drawable. If it is
                // set, it replaces the default background resource set just above.
                with(context.obtainStyledAttributes(it, R.styleable.SquareButton)) {
                    try {
                        getDrawable(0)?.let {
                            background = it
                        }
                    } finally {
                        // recycle runs even if reading the drawable throws.
                        this.recycle()
                    }
                }
            }
            setTextColor(context.resolveThemeColor(R.attr.squireColorSecondary))
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            stateListAnimator = null
            isAllCaps = false
        }

        initialText = button.text.toString()

        progressBar.apply {
            layoutParams = LayoutParams(
                dipToPixels(40, resources),
                dipToPixels(40, resources)
            ).apply {
                gravity = Gravity.CENTER
            }

            isIndeterminate = true
            visibility = View.GONE
            indeterminateDrawable.setTint(context.resolveThemeColor(R.attr.squireColorSecondary))
        }

        addView(button)
        addView(progressBar)
    }

    /**
     * Instant, unanimated counterpart to hideSlideDown. It leaves the card at the same offset, so
     * a later showSlideUp slides it in.
     */
    fun hide() {
        visibility = View.INVISIBLE
        translationY = dipToPixels(slidingOffset, resources)
    }

    private var animator: ViewPropertyAnimator? = null

    fun hideSlideDown(endAction: (() -> Unit)? = null) {
        // If the card is already invisible or gone there is nothing to animate, so the callback
        // fires at once.
        if (visibility != View.VISIBLE) {
            endAction?.invoke()
            return
        }

        // Cancelling stops a running slide where it is. A cancelled ViewPropertyAnimator does not
        // run its end action, so the earlier endAction is skipped.
        animator?.cancel()
        animator = animate()
            .translationY(dipToPixels(slidingOffset, resources))
            .setDuration(slidingDuration)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction {
                animator = null
                // INVISIBLE rather than GONE keeps the card's layout space.
                visibility = View.INVISIBLE
                endAction?.invoke()
            }.apply { start() }
    }

    fun showSlideUp(endAction: (() -> Unit)? = null) {
        // A visible card with a running animator is mid-hide, so the code falls through and
        // reverses the slide upward.
        if (visibility == View.VISIBLE && animator == null) {
            endAction?.invoke()
            return
        }

        // The card is made visible first so the slide can be seen.
        visibility = View.VISIBLE

        animator?.cancel()
        animator = animate()
            .translationY(dipToPixels(0f, resources))
            .setDuration(slidingDuration)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction {
                animator = null
                endAction?.invoke()
            }.apply { start() }
    }


    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }
}
