/*
 * A username field made of an edit text, an animated underline and a clear button, built from one
 * inflated layout. Focus changes drive the underline: gaining focus grows it from the left edge
 * over 200 ms, and losing focus hides it along with the clear button. Every text change sets the
 * clear button's visibility from the content alone, so pressing it, which empties the text, also
 * hides it.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.privovik.squireui.R

class UsernameTextfield @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so a running animation can be cancelled before a new one starts or when focus is lost.
     */
    private var underlineAnimation: Animation? = null
    private val interpolator = FastOutSlowInInterpolator()
    val editText: EditText
    private val underline: View
    private val clearButton: Button

    init {
        inflate(context, R.layout.textfield_username, this)

        editText = findViewById(R.id.edittext_username)
        underline = findViewById(R.id.view_underline)
        clearButton = findViewById(R.id.button_clear_username)

        clearButton.setOnClickListener {
            // Emptying the text goes through the text watcher, which then hides this button.
            editText.setText("")
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (editText.text.isNotBlank()) {
                    clearButton.visibility = VISIBLE
                }
                underlineAnimation?.cancel()
                // X scales from 0 to 1 about a pivot at the view's left edge, half-way down, while
                // Y stays 1, so the line widens rightwards at full height.
                underlineAnimation = ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f)
                    .apply {
                        duration = 200
                    }
                underlineAnimation?.interpolator = interpolator
                underline.visibility = VISIBLE

                underline.startAnimation(underlineAnimation)
            } else {
                underlineAnimation?.cancel()
                underline.visibility = INVISIBLE
                clearButton.visibility = INVISIBLE
            }
        }

        editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Depends on content only, not focus, so whitespace-only text keeps the button
                // hidden even while focused.
                clearButton.visibility = if (s != null && s.isNotBlank()) VISIBLE else INVISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }
}
