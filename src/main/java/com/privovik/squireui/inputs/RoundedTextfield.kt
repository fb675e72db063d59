/*
 * Builds a labelled text field from an inflated layout and reads its label, placeholder and input
 * type from XML attributes. Focus and text listeners on the inner EditText drive a clear button
 * and an animated underline. The underline sweeps in when the field gains focus and hides when it
 * loses focus. The clear button shows only while the field is focused and holds non-blank text.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.privovik.squireui.R
import com.privovik.squireui.databinding.TextfieldRoundedBinding

class RoundedTextfield @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = TextfieldRoundedBinding.inflate(LayoutInflater.from(context), this, true)

    val editText = findViewById<EditText>(R.id.edittext)
    private val underline: View = findViewById(R.id.view_underline)
    private val clearButton = findViewById<Button>(R.id.button_clear)
    private val interpolator = FastOutSlowInInterpolator()
    private var underlineAnimation: Animation? = null

    init {
        // Both default style arguments are 0, so only the XML attributes and the theme supply
        // values; the constructor's defStyleAttr is not passed here.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedTextfield, 0 ,0)

        try {
            binding.label.text = array.getString(R.styleable.RoundedTextfield_label) ?: ""
            editText.hint = array.getString(R.styleable.RoundedTextfield_placeholder) ?: ""
            // Keeps the field's current input type when the layout sets no inputType.
            editText.inputType = array.getInt(R.styleable.RoundedTextfield_android_inputType, editText.inputType)
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws.
            array.recycle()
        }

        // Setting empty text fires afterTextChanged below, which hides this button again.
        clearButton.setOnClickListener { editText.setText("") }
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Whitespace-only text counts as empty, so the clear button stays hidden.
                if (editText.text.isNotBlank()) {
                    clearButton.visibility = View.VISIBLE
                }

                // Cancelling first stops a quick refocus from leaving an old animation running on
                // the same underline.
                underlineAnimation?.cancel()
                // X scales from 0 to 1, pivoting on the left edge and the vertical centre, while Y
                // stays at 1. The underline therefore grows from left to right over 200 ms.
                underlineAnimation = ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 200
                }
                underlineAnimation?.interpolator = interpolator
                underline.visibility = View.VISIBLE
                underline.startAnimation(underlineAnimation)
            } else {
                underlineAnimation?.cancel()
                underline.visibility = View.INVISIBLE
                clearButton.visibility = View.INVISIBLE
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Focus is checked as well, so text set in code while the field is unfocused keeps
                // the button hidden.
                clearButton.visibility = if (s == null || s.isBlank() || !editText.hasFocus()) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    /**
     * Returns a String copy of the current text rather than the live Editable.
     */
    fun getText() = editText.text.toString()

}
