/*
 * Wraps an AppCompatButton and a centered indeterminate ProgressBar in a FrameLayout to make a
 * themed button with a busy state. The constructor's attrs go to the inner button, so XML text and
 * standard button attributes land there. The PrimaryButton styleable supplies the background,
 * tint, foreground and the two text colors. Setting state to Processing hides the text behind the
 * spinner and disables the button, and Idle restores the remembered text, which setText keeps
 * current. Enablement and click listeners are forwarded to the inner button.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeAttributeResId
import com.privovik.squireui.utils.resolveThemeColor

class PrimaryButton @JvmOverloads constructor(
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

    /**
     * Idle restores the text from inflation or from the latest setText.
     */
    var state: State = State.Idle
        set(value) {
            field = value
            when (value) {
                // Idle always sets isEnabled to true, so it overrides an earlier
                // setEnabled(false).
                State.Idle -> {
                    progressBar.visibility = View.GONE
                    button.text = initialText
                    button.isPressed = false
                    button.isEnabled = true
                }

                State.Processing -> {
                    progressBar.visibility = View.VISIBLE
                    // The text is blanked so the spinner shows alone, and initialText keeps the
                    // copy for Idle.
                    button.text = ""
                    button.isEnabled = false
                }
            }
        }

    private val activeTextColor: Int
    private val inactiveTextColor: Int

    /**
     * Text shown on returning to Idle. It is set in init after inflation and refreshed by both
     * setText overloads.
     */
    private var initialText: String

    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton)

        val backgroundDrawable = ContextCompat.getDrawable(
            context,
            styledAttributes.getResourceId(
                R.styleable.PrimaryButton_buttonBackground,
                R.drawable.btn_primary
            )
        )

        // mutate gives this instance its own drawable state, so the tint does not spread to other
        // users of the same drawable resource.
        styledAttributes.getColorStateList(R.styleable.PrimaryButton_buttonBackgroundTint)?.let {
            backgroundDrawable?.mutate()?.apply { setTintList(it) }
        }

        button.background = backgroundDrawable

        // This runs before setTextColor below, because a text appearance can carry its own color.
        TextViewCompat.setTextAppearance(
            button,
            context.resolveThemeAttributeResId(R.attr.textAppearanceButton)
        )

        activeTextColor = styledAttributes.getColor(
            R.styleable.PrimaryButton_activeTextColor,
            context.resolveThemeColor(R.attr.squireColorOnPrimary)
        )

        // The default is the active color at alpha 127 of 255, about half opacity; for example
        // 0xFFFFFFFF becomes 0x7FFFFFFF. This needs activeTextColor to be assigned first.
        inactiveTextColor = styledAttributes.getColor(
            R.styleable.PrimaryButton_inactiveTextColor,
            ColorUtils.setAlphaComponent(activeTextColor, 127)
        )
        val foregroundId = styledAttributes.getResourceId(
            R.styleable.PrimaryButton_buttonForeground,
            R.drawable.ripple_on_primary_radius_8dp
        )

        button.foreground =
            ContextCompat.getDrawable(context, foregroundId)

        // All attribute reads must come before this recycle.
        styledAttributes.recycle()

        button.apply {
            setTextColor(activeTextColor)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Removes the button's state list animator, so pressing does not animate its
            // elevation.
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
            indeterminateDrawable.setTint(activeTextColor)
        }

        // Children draw in the order they are added, so the progress bar sits on top of the
        // full-size button.
        addView(button)
        addView(progressBar)
    }

    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
        super.setEnabled(enabled)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    fun setText(text: String?) {
        button.text = text
        initialText = button.text.toString()
    }

    fun setText(resId: Int) {
        button.setText(resId)
        initialText = button.text.toString()
    }

    /**
     * Inactive leaves the button enabled but unclickable and shows inactiveTextColor. Active
     * restores clickability and activeTextColor.
     */
    fun makeActive(isActive: Boolean) {
        button.isClickable = isActive
        val newColor = if (isActive) activeTextColor else inactiveTextColor
        button.setTextColor(newColor)
    }
}
