/*
 * Deprecated email text field built from an EditText, an underline view and a clear button
 * inflated from textfield_email. When the field gains focus, the underline grows from its left
 * edge and the clear button appears if there is text; when focus is lost, both are hidden. A text
 * watcher keeps the clear button's visibility in step with whether the text is blank. setText and
 * getText forward to the inner EditText.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.privovik.squireui.R

@Deprecated(
    message = "Use [SquireEmailTextField] instead",
    replaceWith = ReplaceWith("SquireEmailTextfield")
)
class EmailTextfield @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    val editText: EditText
    private val underline: View
    private val clearButton: Button

    /**
     * Kept so that a running scale can be cancelled if focus changes again before it finishes.
     */
    private var underlineAnimation: Animation? = null

    private val interpolator = FastOutSlowInInterpolator()

    init {
        inflate(
            context,
            R.layout.textfield_email,
            this
        )
        editText = findViewById(R.id.edittext_email)
        underline = findViewById(R.id.view_underline)
        clearButton = findViewById(R.id.button_clear_email)
        clearButton.setOnClickListener {
            editText.setText("")
        }

        // Setting the Done action in code after inflation overrides any value given in the layout.
        editText.imeOptions = EditorInfo.IME_ACTION_DONE

        editText.onFocusChangeListener = OnFocusChangeListener { _, focus ->
            if (focus) {
                // Blank text, such as only spaces, leaves the clear button hidden.
                if (!editText.text.isBlank()) {
                    clearButton.visibility = View.VISIBLE
                }

                underlineAnimation?.cancel()
                // Scales X from 0 to 1 around the left edge (pivot 0.0 of its own width) at full
                // height, so the line sweeps in from left to right over 200 ms.
                underlineAnimation = ScaleAnimation(
                    /* fromX = */
                    0f,
                    /* toX = */
                    1f,
                    /* fromY = */
                    1f,
                    /* toY = */
                    1f,
                    /* pivotXType = */
                    Animation.RELATIVE_TO_SELF,
                    /* pivotXValue = */
                    0.0f,
                    /* pivotYType = */
                    Animation.RELATIVE_TO_SELF,
                    /* pivotYValue = */
                    0.5f
                )
                underlineAnimation?.duration = 200
                underlineAnimation?.interpolator = interpolator

                underline.visibility = View.VISIBLE
                underline.startAnimation(underlineAnimation)
            } else {
                underlineAnimation?.cancel()
                // INVISIBLE rather than GONE keeps the underline's space in the layout, so the
                // field does not shift when focus moves.
                underline.visibility = View.INVISIBLE
                clearButton.visibility = View.INVISIBLE
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no-op
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                // This also runs without focus, so calling setText on an unfocused field can show
                // the clear button.
                clearButton.visibility = if (s != null && !s.isBlank()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

        })
    }

    fun setText(text: CharSequence) {
        editText.setText(text)
    }

    fun getText(): String {
        return editText.text.toString()
    }
}
