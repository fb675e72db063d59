/*
 * Wraps a Material text field in the shared input frame for string values, inflating its layout
 * into the inherited inputContainer. The constructor reads end icon, hint, input type, IME action
 * and text colour from the styled attributes. Every text change, typed or set from code, calls
 * setLastEditionTimestamp. Reading, writing and focusing all go through the single inner edit
 * text.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireTextBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE

open class SquireTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireTextInput
) : SquireInput<String>(context, attrs, defStyleAttr) {

    protected val binding = InputSquireTextBinding.inflate(
        LayoutInflater.from(context),
        inputContainer,
        true
    )

    val input: TextInputEditText = binding.input

    init {

        // The attribute array is read by both apply blocks below and must stay open until the
        // recycle call at the end of init.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquireTextInput, defStyleAttr, 0)

        binding.inputLayout.apply {
            endIconMode = typedArray.getInt(R.styleable.SquireTextInput_endIconMode, END_ICON_NONE)
            endIconDrawable = typedArray.getDrawable(R.styleable.SquireTextInput_endIconDrawable)
        }


        binding.input.apply {
            id = this@SquireTextInput.id + R.id.input
            hint = typedArray.getString(R.styleable.SquireTextInput_android_hint) ?: ""
            // Plain text without suggestions, combined with any input type set in XML
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or typedArray.getInt(R.styleable.SquireTextInput_android_inputType, InputType.TYPE_NULL)
            // Without an XML value the keyboard shows a Done action.
            imeOptions = typedArray.getInt(R.styleable.SquireTextInput_android_imeOptions, EditorInfo.IME_ACTION_DONE)
            addTextChangedListener(object: TextWatcher {
                // setText in setInputValueInternal also reaches this, so a value set from code
                // updates the edit timestamp too.
                override fun afterTextChanged(s: Editable?) {
                    setLastEditionTimestamp()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            setTextColor(typedArray.getColor(R.styleable.SquireTextInput_android_textColor, Color.BLACK))
            setHintTextColor(textHintColor)
            typeface = Typeface.DEFAULT
        }

        // Recycling returns the array for reuse, so no attribute read may come after this line.
        typedArray.recycle()

    }

    override fun setInputValueInternal(value: String?) {
        // Passing null clears the field, and the text watcher fires as for a user edit.
        binding.input.setText(value)
    }

    override fun setHint(hint: String?) {
        binding.input.hint = hint
    }

    override fun requestInputFocus() {
        super.requestInputFocus()
        // The keyboard is shown only after the base focus handling runs, and it targets the same
        // view getFocusableView returns.
        context.showSoftKeyboard(getFocusableView())
    }

    override fun getFocusableView(): View = binding.input

    /**
     * Never null: an empty field gives an empty string.
     */
    override fun getInputValue(): String = input.text.toString()
}
