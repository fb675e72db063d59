/*
 * A vertical compound input that inflates a layout holding a label, an edit field inside a
 * TextInputLayout, an error text and an accept icon, then applies the label, hint, IME options,
 * input type and start icon from XML attributes. Callers read and write the field through the
 * text, inputType and imeOptions properties, and register listeners that receive the full text
 * after each change. A shared pause flag lets setTextNoListener replace the text without notifying
 * those listeners. Disabling input swaps the edit field's type to TYPE_NULL, and re-enabling
 * restores the last value passed to the inputType property.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE
import com.google.android.material.textview.MaterialTextView
import kotlin.math.min

class LabeledInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * While true, every watcher added through addOnTextChangedListener skips its callback; all of
     * them read this one flag.
     */
    private var pauseTextChangeListener = false
    /**
     * Type restored when input is re-enabled; only the inputType setter updates it, including its
     * call during init.
     */
    private var originalInputType: Int = 1
    val editText: AppCompatEditText
    val label: MaterialTextView
    val error: MaterialTextView
    val acceptButton: AppCompatImageView
    val inputLayout: TextInputLayout
    /**
     * When true, clearing the error makes the error text INVISIBLE, so it keeps its space, rather
     * than GONE.
     */
    var alwaysDisplayError = false

    var showAcceptButton: Boolean
        get() = acceptButton.visibility == View.VISIBLE
        set(show) {
            acceptButton.visibility = if (show) View.VISIBLE else View.GONE
            // Showing the button sets a 56dp right padding so text does not run under the icon;
            // hiding it copies the left padding to the right rather than restoring any earlier
            // value.
            editText.setPadding(
                editText.paddingLeft,
                editText.paddingTop,
                if (show) 56.dipToPixels(resources) else editText.paddingLeft,
                editText.paddingBottom,
            )
        }

    /**
     * A null message restores the normal background and hides the error text. An empty message
     * sets the error background but leaves the error text's visibility unchanged. A non-empty
     * message sets the error background and shows the text.
     */
    fun setError(message: String?) {
        if (message == null) {
            editText.setBackgroundResource(R.drawable.background_input_rounded)
            error.visibility = if (alwaysDisplayError) View.INVISIBLE else View.GONE
        } else {
            editText.setBackgroundResource(R.drawable.background_input_rounded_error)
            if (message.isNotEmpty()) {
                error.visibility = View.VISIBLE
            }
        }
        // Assigned in every case, so a null message also empties the error view.
        error.text = message
    }

    var inputType: Int
        get() = editText.inputType
        set(value) {
            originalInputType = value
            editText.inputType = value
        }

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    var text: String
        get() = editText.text.toString()
        set(value) {
            // setText triggers the watchers unless the pause flag is set.
            editText.setText(value)
        }

    fun addOnTextChangedListener(listener: AfterTextChangeListener) {
        // Each call adds a new watcher and none is ever removed, so registering the same listener
        // twice makes it run twice per change.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // nothing happens
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing happens
            }

            override fun afterTextChanged(s: Editable?) {
                // The flag is read at the moment of each change, so pausing affects watchers added
                // both before and after the pause.
                if (!pauseTextChangeListener)
                    listener.afterTextChanged(s.toString())
            }
        })
    }

    /**
     * Wraps the lambda in an AfterTextChangeListener and registers it through the overload above.
     */
    fun addOnTextChangedListener(listener: (String) -> Unit) {
        addOnTextChangedListener(object : AfterTextChangeListener {
            override fun afterTextChanged(s: String) {
                listener(s)
            }
        })
    }

    fun pauseTextChangedListener() {
        pauseTextChangeListener = true
    }

    fun resumeTextChangedListener() {
        pauseTextChangeListener = false
    }

    /**
     * Replaces the text silently and moves the cursor one past its old position, capped at the new
     * length. For example, with the cursor at 3, new text "abcde" puts it at 4, "ab" puts it at 2,
     * and null gives empty text with the cursor at 0.
     */
    fun setTextNoListener(email: String?) {
        pauseTextChangedListener()
        // Read before the text is replaced so that the previous cursor position is kept.
        val position = editText.selectionStart
        text = email ?: ""
        editText.setSelection(min(position + 1, email?.length ?: 0))
        resumeTextChangedListener()
    }

    var isPasswordField: Boolean
        get() = inputLayout.endIconMode == END_ICON_PASSWORD_TOGGLE
        set(value) {
            // Setting false clears any end icon, whatever its mode, not only the password toggle.
            inputLayout.endIconMode = if (value) END_ICON_PASSWORD_TOGGLE else END_ICON_NONE
        }

    /**
     * Setting this writes editText.inputType directly, so originalInputType keeps the type that
     * was set before input was disabled.
     */
    var isInputEnabled: Boolean = true
        set(value) {
            field = value
            editText.isEnabled = value
            if (value) {
                editText.inputType = originalInputType
                switchClickListeners(true)
            } else {
                editText.inputType = InputType.TYPE_NULL
                switchClickListeners(false)
            }
        }

    /**
     * Applies the same flags to the edit field and to this layout itself.
     */
    private fun switchClickListeners(active: Boolean) {
        editText.isClickable = active
        editText.isFocusable = active
        editText.isFocusableInTouchMode = active

        isClickable = active
        isFocusable = active
        isFocusableInTouchMode = active
    }

    init {
        // The child views must be looked up after inflation, and the non-null vals are assigned
        // from them here.
        inflate(context, R.layout.component_labeled_input, this)
        editText = findViewById(R.id.input)
        label = findViewById(R.id.label)
        error = findViewById(R.id.error)
        acceptButton = findViewById(R.id.acceptInput)
        inputLayout = findViewById(R.id.textInputLayout)

        if (alwaysDisplayError) {
            error.visibility = View.INVISIBLE
        }
        orientation = VERTICAL

        // The TypedArray is recycled in the finally block, so it is released even if reading an
        // attribute throws.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LabeledInput,
            defStyleAttr,
            0
        )
        try {
            label.text = a.getString(R.styleable.LabeledInput_label) ?: ""
            editText.hint = a.getString(R.styleable.LabeledInput_android_hint) ?: ""
            editText.imeOptions = a.getInt(R.styleable.LabeledInput_android_imeOptions, 0)
            // Goes through the property setter so that originalInputType also records the XML
            // value; the default is TYPE_CLASS_TEXT.
            inputType = a.getInt(R.styleable.LabeledInput_android_inputType, InputType.TYPE_CLASS_TEXT)
            inputLayout.setStartIconDrawable(
                a.getDrawable(R.styleable.LabeledInput_startIcon)
            )
        } finally {
            a.recycle()
        }
    }
}
