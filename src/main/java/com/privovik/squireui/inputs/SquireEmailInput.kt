package com.privovik.squireui.inputs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.privovik.squireui.R

/**
 * A text input for an e-mail address (e-mail keyboard, no suggestions).
 */
class SquireEmailInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireTextInput
) : SquireTextInput(context, attrs, defStyleAttr) {

    init {
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
}
