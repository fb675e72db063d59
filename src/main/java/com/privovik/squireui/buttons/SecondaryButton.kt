/*
 * Same wrapper as PrimaryButton: a full-size AppCompatButton with a centered 40dp spinner in a
 * FrameLayout. It uses a fixed secondary background and theme label colors instead of styleable
 * attributes. The state setter switches between visible text and the spinner. setEnabled also
 * swaps the text color between the theme's primary and secondary label colors.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeColor

class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)

    val button = AppCompatButton(
        context,
        attrs,
        androidx.appcompat.R.attr.buttonStyle
    )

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
     * Captured once in init from the inflated text, which reaches the inner button through attrs.
     * Idle restores this value.
     */
    private val initialText: String

    init {
        button.apply {
            setBackgroundResource(R.drawable.btn_secondary)
            setTextColor(context.resolveThemeColor(R.attr.squireColorPrimaryLabel))
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Removes the pressed-state elevation animation of the button style.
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
            // The spinner uses the same theme color as the enabled text.
            indeterminateDrawable.setTint(context.resolveThemeColor(R.attr.squireColorPrimaryLabel))
        }

        addView(button)
        addView(progressBar)
    }

    /**
     * Forwards to the inner button before calling super. It picks squireColorPrimaryLabel when
     * enabled and squireColorSecondaryLabel when disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
        button.setTextColor(
            context.resolveThemeColor(
                if (enabled) R.attr.squireColorPrimaryLabel else R.attr.squireColorSecondaryLabel
            )
        )
        super.setEnabled(enabled)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    /**
     * Changes only the displayed text.
     */
    fun setText(text: String) {
        button.text = text
    }
}
