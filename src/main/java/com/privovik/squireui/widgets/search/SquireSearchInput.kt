/*
 * Builds a search field from an inflated layout holding a start icon, an edit text and an optional
 * label, styled from theme and XML attributes read once in init. Focus changes of the edit text
 * create a new State, and the state setter swaps the hint, the icon drawable and the icon's click
 * listener, then publishes the value to stateFlow. While unfocused, tapping the icon or the layout
 * focuses the input and opens the soft keyboard. While focused, tapping the icon empties the text.
 * Callers read or set text through text, setText and textChangesAsFlow.
 */
package com.privovik.squireui.widgets.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.privovik.squireui.R
import com.privovik.squireui.utils.UiUtils
import com.privovik.squireui.utils.getColorCompat
import com.privovik.squireui.utils.resolveThemeColor
import com.privovik.squireui.utils.textChanges

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SquireSearchInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireSearchInput,
    defStyleRes: Int = R.style.SquireSearchInput
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Not a data class, so two instances with the same focused value are unequal and stateFlow
     * emits on every assignment to state, even when focus is unchanged.
     */
    class State(val focused: Boolean = false)

    private val startIcon: ImageView
    private val textInputEditText: EditText
    private val searchLabel: TextView
    private lateinit var startIconDrawable: Drawable
    private var focusedHint: String? = null
    private var unfocusedHint: String? = null
    private val searchClickListener = OnClickListener { giveFocusToTextInput() }
    /**
     * Both lateinit drawables are read by the state setter, so init must assign them before it
     * sets state.
     */
    private lateinit var startCloseIconDrawable: Drawable
    /**
     * Clears the text only; focus stays in the input, so state remains focused.
     */
    private val clearTextClickListener = OnClickListener { textInputEditText.setText("") }

    // While focused, the start icon clears the text; otherwise it focuses the input
    var state: State = State(false)
        set(value) {
            field = value

            if (field.focused) {
                textInputEditText.hint = focusedHint
                startIcon.setImageDrawable(startCloseIconDrawable)
                startIcon.setOnClickListener(clearTextClickListener)
            } else {
                textInputEditText.hint = unfocusedHint
                startIcon.setImageDrawable(startIconDrawable)
                startIcon.setOnClickListener(searchClickListener)
            }
            // _stateFlow is declared below state, but the property initializer does not run the
            // setter, so this line is first reached from init, after _stateFlow exists.
            _stateFlow.value = value
        }

    private val _stateFlow : MutableStateFlow<State> = MutableStateFlow(state)
    val stateFlow : Flow<State> = _stateFlow

    /**
     * The getter calls textChanges() on each access rather than caching one flow.
     */
    val textChangesAsFlow : Flow<CharSequence>
        get() = textInputEditText.textChanges()

    val text: Editable
        get() = textInputEditText.text

    init {
        inflate(context, R.layout.component_search_input, this)
        startIcon = findViewById(R.id.startIcon)
        textInputEditText = findViewById(R.id.textInputEditText)
        searchLabel = findViewById(R.id.searchLabel)

        val styledAttr =
            context.obtainStyledAttributes(attrs, R.styleable.SquireSearchInput, defStyleAttr, defStyleRes)

        startIconDrawable = styledAttr.getDrawable(R.styleable.SquireSearchInput_startIconSrc)
            ?: throw IllegalStateException("Please specify startIconSrc")
        startIcon.setImageDrawable(startIconDrawable)

        // -1 marks the attribute as absent; any given size, even 0, is applied to both width and
        // height.
        val startIconViewSize = styledAttr.getDimensionPixelSize(R.styleable.SquireSearchInput_startIconViewSize, -1)
        if (startIconViewSize > -1) {
            startIcon.layoutParams = (startIcon.layoutParams).apply {
                width = startIconViewSize
                height = startIconViewSize
            }
        }

        val startIconViewPadding = styledAttr.getDimensionPixelSize(R.styleable.SquireSearchInput_startIconViewPadding, -1)
        if (startIconViewPadding > -1) {
            startIcon.setPadding(startIconViewPadding, startIconViewPadding, startIconViewPadding, startIconViewPadding)
        }

        // Replaces only the start padding with startIconEndMargin, 0 if unset, and keeps the other
        // three sides.
        textInputEditText.setPaddingRelative(
            styledAttr.getDimensionPixelSize(R.styleable.SquireSearchInput_startIconEndMargin, 0),
            textInputEditText.paddingTop,
            textInputEditText.paddingEnd,
            textInputEditText.paddingBottom
        )

        focusedHint = styledAttr.getString(R.styleable.SquireSearchInput_focusedHint)
        unfocusedHint = styledAttr.getString(R.styleable.SquireSearchInput_unfocusedHint)
        val showInputLabel = styledAttr.getBoolean(R.styleable.SquireSearchInput_showInputLabel, false)
        searchLabel.visibility = if (showInputLabel) View.VISIBLE else View.GONE
        // Must come after the last read from styledAttr.
        styledAttr.recycle()

        val primaryTextColor = resolveThemeColor(context, android.R.attr.textColorPrimary)
        val linkColor = getColorCompat(context, R.color.linkColor)
        // Throws NullPointerException if the drawable cannot be loaded.
        startCloseIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close_search)!!

        textInputEditText.apply {
            // Entries are matched in order and the empty state array matches any state, so it must
            // stay last; the focused hint uses hintLabel, otherwise linkColor.
            setHintTextColor(UiUtils.colorStateListOf(
                intArrayOf(android.R.attr.state_focused) to getColorCompat(context, R.color.hintLabel),
                intArrayOf() to linkColor
            ))
            setTextColor(UiUtils.colorStateListOf(
                intArrayOf(android.R.attr.state_focused) to primaryTextColor,
                intArrayOf() to linkColor
            ))

            // Every focus change, including the one from giveFocusToTextInput, reassigns state.
            setOnFocusChangeListener { _, hasFocus ->
                onFocusChanged(hasFocus)
            }
        }

        // A tap anywhere on the layout focuses the input, separately from the start icon's own
        // listener.
        setOnClickListener(searchClickListener)
        // Runs the setter to apply the unfocused hint, icon and listener.
        state = State(false)
    }

    fun setText(text: CharSequence?) {
        textInputEditText.setText(text)
        // Moves the cursor to the end; null text gives position 0.
        textInputEditText.setSelection(text?.length ?: 0)
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        state = State(hasFocus)
    }

    private fun giveFocusToTextInput() {
        textInputEditText.apply {
            // Fires the focus listener, which switches state to focused before the keyboard is
            // requested.
            requestFocus()
            setSelection(text?.length ?: 0)
        }
        val inputMethodManager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Requests the soft keyboard for the edit text with SHOW_IMPLICIT, marking the request as
        // not explicitly made by the user.
        inputMethodManager.showSoftInput(textInputEditText, InputMethodManager.SHOW_IMPLICIT)
    }

}
