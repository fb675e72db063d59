/*
 * Shows a Text value as a read-only label string and reads it back as plain text, or null when the
 * label is empty.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import com.privovik.resources.Text
import com.privovik.squireui.R

class SquireTextLabelInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireLabelInput
) : SquireLabelInput<Text>(context, attrs, defStyleAttr) {

    override fun setInputValueInternal(value: Text?) {
        binding.label.text = value?.resolveAsString(context)
    }

    override fun getInputValue(): Text? =
        binding.label.text.takeIf { !it.isNullOrEmpty() }?.let {
            Text.PlainText(binding.label.text.toString())
        }
}
