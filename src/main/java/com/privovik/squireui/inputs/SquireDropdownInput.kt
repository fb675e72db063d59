/*
 * Uses a Material auto-complete text view in the base container as a dropdown picker. Both a click
 * and the focused state open the list. Options come from setDropdownValues, and values are written
 * without triggering filtering.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter

import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireDropdownBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class SquireDropdownInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squireDropdownInput
) : SquireInput<String>(context, attrs, defStyleAttr) {

    private val binding = InputSquireDropdownBinding.inflate(LayoutInflater.from(context), inputContainer, true)

    val input: MaterialAutoCompleteTextView = binding.input

    init {
        binding.input.setOnClickListener {
            binding.input.showDropDown()
        }
    }

    override fun setHint(hint: String?) {
        binding.input.hint = hint
    }

    override fun setInputValueInternal(value: String?) {
        // Passing false as the filter argument sets the text without running the adapter's filter,
        // so no filtered popup appears.
        binding.input.setText(value, false)
    }

    override fun getFocusableView(): MaterialAutoCompleteTextView =  binding.input

    fun setDropdownValues(values: List<CharSequence>) {
        // Each call replaces the adapter, and the items are shown with the simple_dropdown_item
        // layout.
        binding.input.setAdapter(ArrayAdapter(context, R.layout.simple_dropdown_item, values))
    }

    override fun onFocusedState() {
        super.onFocusedState()
        binding.input.showDropDown()
    }

    override fun getInputValue(): String? {
        // Returns the displayed text, which is an empty string rather than null when nothing is
        // set, so the result is never null despite the declared type.
        return input.getText().toString()
    }
}
