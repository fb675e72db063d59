/*
 * Hosts a pair of dropdown fields inflated from InputDoubleDropdownBinding and exposes both
 * MaterialAutoCompleteTextView inputs so callers work with them directly. Each field's title comes
 * from the leftTitle and rightTitle layout attributes.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputDoubleDropdownBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class DoubleDropdownInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Attaches the inflated layout to this FrameLayout, so no separate addView is needed.
     */
    private val binding = InputDoubleDropdownBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val leftInput: MaterialAutoCompleteTextView = binding.leftInput
    val rightInput: MaterialAutoCompleteTextView = binding.rightInput

    init {
        val squireDropdown =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.DoubleDropdownInput
            )
        // A missing attribute yields null, which leaves the title empty.
        binding.leftTitle.text = squireDropdown.getString(R.styleable.DoubleDropdownInput_leftTitle)
        binding.rightTitle.text = squireDropdown.getString(R.styleable.DoubleDropdownInput_rightTitle)
        squireDropdown.recycle()
    }
}
