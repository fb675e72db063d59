/*
 * Multi-line text input with a character limit taken from android:maxLength, defaulting to 100. A
 * counter shows how many characters remain. The limit is enforced by a length filter, and a text
 * watcher refreshes the counter and calls setLastEditionTimestamp on every change. The value is
 * read and written as the raw text.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireMultilineBinding
import com.google.android.material.textfield.TextInputEditText

class SquireMultilineInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireMultilineInput
) : SquireInput<String>(context, attrs, defStyleAttr) {
    
    private val binding = InputSquireMultilineBinding.inflate(
        LayoutInflater.from(context),
        inputContainer, true
    )
    
    val input: TextInputEditText = binding.input
    
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquireMultilineInput, defStyleAttr, 0)
        // Shared by the length filter and the counter, so both always agree on the limit.
        val max = typedArray.getInteger(R.styleable.SquireMultilineInput_android_maxLength, 100)
        binding.input.id = this.id + R.id.input
        binding.input.setTextColor(typedArray.getColor(R.styleable.SquireTextInput_android_textColor, Color.BLACK))
        // Replaces any existing filters; text longer than max is cut off, whether typed or set.
        binding.input.filters = arrayOf(InputFilter.LengthFilter(max))
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                
                // Show how many characters are still allowed
                s?.let {
                    // With max 100 and 37 characters entered, the counter shows 63.
                    val charsCountLeft = max - s.length
                    binding.charsCountLeft.text = charsCountLeft.toString()
                } ?: kotlin.run {
                    // A null Editable is treated as empty, so the counter shows the full limit.
                    binding.charsCountLeft.text = max.toString()
                }
                
                setLastEditionTimestamp()
            }
        })
        
        binding.charsCountLeft.setTextColor(textHintColor)
        // Sets the counter before any edit, because the watcher only runs when the text changes.
        binding.charsCountLeft.text = max.toString()
        
        typedArray.recycle()
    }
    
    override fun setHint(hint: String?) {
        binding.input.hint = hint
    }
    
    override fun getFocusableView(): View {
        return binding.input
    }
    
    override fun requestInputFocus() {
        super.requestInputFocus()
        context.showSoftKeyboard(getFocusableView())
    }
    
    override fun getInputValue(): String {
        return input.text.toString()
    }
    
    override fun setInputValueInternal(value: String?) {
        // setText passes through the length filter and fires the watcher, so the counter and
        // timestamp update here too.
        binding.input.setText(value)
    }
}
