/*
 * Provides an abstract input shown as a label with an optional trailing icon, with no editable
 * field. The view itself takes focus, and entering the Focused state calls performClick. Focus
 * from a tap or from requestInputFocus therefore reaches the click listener.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireLabelBinding

abstract class SquireLabelInput<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireLabelInput
) : SquireInput<T>(context, attrs, defStyleAttr) {

    /**
     * Attached into the base inputContainer; it is initialized only after the base constructor has
     * finished.
     */
    protected val binding = InputSquireLabelBinding.inflate(LayoutInflater.from(context),
        inputContainer,
        true)

    init {
        with(context.obtainStyledAttributes(attrs,
            R.styleable.SquireLabelInput,
            defStyleAttr,
            0)
        ) {
            binding.label.setTextColor(getColor(R.styleable.SquireLabelInput_android_textColor, Color.BLACK))
            val icon = getDrawable(R.styleable.SquireLabelInput_icon)
            // The tint defaults to black; with no icon, the label gets no drawable.
            val iconTint = getColor(R.styleable.SquireLabelInput_iconTint, Color.BLACK)
            icon?.setTint((iconTint))
            // The icon goes in the end (right) drawable slot.
            binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            recycle()
        }
        // Being focusable in touch mode lets a tap give this view focus, which the base focus
        // listener turns into the Focused state.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun setHint(hint: String?) {
        binding.label.setHint(hint)
    }

    override fun getFocusableView(): View = this

    fun setIcon(icon: Drawable?) {
        binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    /**
     * Because the state setter ignores repeats, the click fires only when the state changes to
     * Focused.
     */
    override fun onFocusedState() {
        super.onFocusedState()
        performClick()
    }
}
