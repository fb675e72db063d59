/*
 * Shows a String value as the label text and reads that text back as the value, or null when the
 * label has no text.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import com.privovik.squireui.R

class SquireStringLabelInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireLabelInput,
) : SquireLabelInput<String>(context, attrs, defStyleAttr) {

    override fun setInputValueInternal(value: String?) {
        binding.label.text = value
    }

    override fun getInputValue(): String? = binding.label.text?.toString()
}
