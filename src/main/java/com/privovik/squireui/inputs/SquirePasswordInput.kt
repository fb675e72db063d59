package com.privovik.squireui.inputs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.privovik.squireui.R

/**
 * A text input for a password: the text is hidden, and the end icon shows or hides it.
 */
class SquirePasswordInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireTextInput
) : SquireTextInput(context, attrs, defStyleAttr) {

    init {
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
    }
}
