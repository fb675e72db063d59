/*
 * A single-line text input with an action button beside it. The button shows
 * initialActionDrawable, or endingActionDrawable once isCompleted is set, and a completed button
 * stops being clickable. The button is enabled only while the view is enabled and the text is not
 * blank. This is rechecked after typing, setEnabled and values set from code. isLoading is passed
 * through to the inherited loader.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireRichBinding
import com.google.android.material.textfield.TextInputEditText

class SquireRichInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireRichInput,
) : SquireInput<String>(context, attrs, defStyleAttr) {

    private val binding: InputSquireRichBinding =
        InputSquireRichBinding.inflate(
            LayoutInflater.from(context),
            inputContainer,
            true,
        )

    val input: TextInputEditText = binding.input

    /**
     * The setter redraws at once using the current isCompleted, so changing the icon later shows
     * it right away unless the action is completed.
     */
    var initialActionDrawable: Drawable? = null
        set(value) {
            field = value
            renderActionIcon(isCompleted)
        }

    /**
     * Assigned once in init from the endingActionIcon attribute and shown only while isCompleted
     * is true.
     */
    private val endingActionDrawable: Drawable?

    var isCompleted: Boolean = false
        set(value) {
            // Work is done only on a real change: the icon is swapped, and the button is not
            // clickable while completed. The field is written after renderActionIcon, which takes
            // the new value as a parameter.
            if (field != value) {
                renderActionIcon(value)
                binding.action.isClickable = !value
            }
            field = value
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
            loader.isLoading = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SquireRichInput, defStyleAttr, 0)
        binding.input.apply {
            id = this@SquireRichInput.id + R.id.input
            // Always a text field without suggestions, on top of the styled input type
            inputType = a.getInt(
                R.styleable.SquireRichInput_android_inputType,
                0,
            ) or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // When no imeOptions attribute is given, the keyboard shows a Done action.
            imeOptions = a.getInt(
                R.styleable.SquireRichInput_android_imeOptions,
                EditorInfo.IME_ACTION_DONE,
            )
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // For example, typing only spaces leaves the action disabled, because isNotBlank
                // is false.
                override fun afterTextChanged(s: Editable?) {
                    setLastEditionTimestamp()
                    updateActionEnabled()
                }
            })
            setTextColor(a.getColor(R.styleable.SquireRichInput_android_textColor, Color.BLACK))
            setHintTextColor(textHintColor)
            typeface = Typeface.DEFAULT
        }
        // The setter is used here, so the initial icon is drawn during construction; isCompleted
        // is still false at this point.
        initialActionDrawable = a.getDrawable(R.styleable.SquireRichInput_initialActionIcon)
        endingActionDrawable = a.getDrawable(R.styleable.SquireRichInput_endingActionIcon)
        a.recycle()
    }

    fun setOnActionClickListener(onClickListener: OnClickListener) {
        binding.action.setOnClickListener(onClickListener)
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs first so that updateActionEnabled reads the new isEnabled value.
        super.setEnabled(enabled)
        binding.input.isEnabled = enabled
        updateActionEnabled()
    }

    override fun setHint(hint: String?) {
        binding.input.hint = hint
    }

    override fun setInputValueInternal(value: String?) {
        binding.input.setText(value)
        updateActionEnabled()
    }

    override fun requestInputFocus() {
        super.requestInputFocus()
        context.showSoftKeyboard(getFocusableView())
    }

    override fun getInputValue(): String = input.text.toString()

    private fun updateActionEnabled() {
        // Recomputed on setEnabled, on programmatic values and while the user types.
        binding.action.isEnabled = getInputValue().isNotBlank() && isEnabled
    }

    override fun getFocusableView(): View = binding.input

    private fun renderActionIcon(showCompleteIcon: Boolean) {
        // A null drawable for the chosen state clears the button image.
        binding.action.setImageDrawable(if (showCompleteIcon) endingActionDrawable else initialActionDrawable)
    }
}
