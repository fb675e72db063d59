/*
 * Builds an abstract Android input row: a title, an error line, a loader and a container that
 * subclasses fill with their own field, drawn through an underline or outline appearance chosen
 * from a styled attribute. The init block reads colours and attributes. onFinishInflate then
 * applies the hint and listens for focus changes on the subclass's focusable view. Focus changes
 * and setError both assign the state property. Its setter routes to onIdleState, onFocusedState or
 * onErrorState, which update the selected flag, the error text and the appearance. setInputValue
 * drops outside writes for 300 ms after a subclass records a user edit.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireBinding
import com.privovik.squireui.inputs.appearance.OutlineInputAppearance
import com.privovik.squireui.inputs.appearance.UnderlineInputAppearance

/**
 * Milliseconds compared against the time since the last recorded edit. For example, after an edit
 * at t=1000, a write at t=1250 is dropped, but one at t=1300 goes through because 300 is not below
 * 300.
 */
private const val EDITION_THROTTLE_THRESHOLD = 300L

abstract class SquireInput<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireInput
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Error is a data class compared by message, so setting the same message twice does not run
     * onErrorState again.
     */
    protected sealed class State {
        object Focused : State()
        object Idle : State()
        data class Error(val message: String) : State()
    }

    /**
     * Declared before the init block, so these views already exist when init reads attributes into
     * them.
     */
    private val binding = InputSquireBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Subclasses inflate their own field views into this container.
     */
    protected val inputContainer = binding.container
    protected val loader = binding.loader

    private val hint: String?
    protected val errorColor: Int
    protected val focusedColor: Int
    protected val textHintColor: Int
    /**
     * The initial Idle value does not go through the setter, so onIdleState is not called at
     * construction.
     */
    protected var state: State = State.Idle
        set(value) {
            // Equal states return early, so a repeated focus event or error message does not redo
            // the UI work.
            if (field == value) return
            field = value
            when (value) {
                is State.Error -> onErrorState(value.message)
                is State.Focused -> onFocusedState()
                else -> onIdleState()
            }
        }

    private val appearance: Appearance

    /**
     * The strategy that draws the field's frame: set up once after inflation, then told about each
     * state change with the colour to use.
     */
    interface Appearance {
        fun onFinishInflate()
        fun onIdleState()
        fun onFocusedState(focusedColor: Int)
        fun onErrorState(errorColor: Int)
    }

    init {
        orientation = VERTICAL
        with(context.obtainStyledAttributes(attrs,
            R.styleable.SquireInput,
            defStyleAttr,
            0)
        ) {
            hint = getString(R.styleable.SquireInput_android_hint)
            errorColor = getColor(R.styleable.SquireInput_errorColor, Color.RED)
            focusedColor = getColor(R.styleable.SquireInput_focusedColor, Color.BLACK)
            textHintColor = getColor(R.styleable.SquireInput_android_textColorHint, Color.BLACK)
            // The value 0, which is also the default when the attribute is missing, selects
            // underline; any other value selects outline.
            appearance = if (getInt(R.styleable.SquireInput_inputAppearance, 0) == 0) {
                UnderlineInputAppearance(binding.appearanceContainer)
            } else {
                OutlineInputAppearance(binding.appearanceContainer)
            }
            binding.title.text = getString(R.styleable.SquireInput_title)
            binding.title.setTextColor(textHintColor)
            binding.error.setTextColor(errorColor)

            // Clipping to the outline makes the content follow the shape of the background
            // drawable.
            binding.appearanceContainer.clipToOutline = true
            setInputBackground(getDrawable(R.styleable.SquireInput_inputBackground))

            recycle()
        }
    }

    /**
     * The hint is applied here, not in init, because subclass properties such as their bindings
     * are not initialized yet while the base constructor runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setHint(hint)

        appearance.onFinishInflate()

        // If the subclass returns no view, no listener is set and the state changes only through
        // setError.
        getFocusableView()?.setOnFocusChangeListener { _, hasFocus ->
            state = if (hasFocus) {
                State.Focused
            } else {
                State.Idle
            }
        }
    }

    /**
     * Property forms of the setters below, as list items and screens write them
     * (input.title = ...).
     */
    var title: String?
        get() = binding.title.text?.toString()
        /**
         * The JVM name keeps this property setter from clashing with the setTitle(String?) method
         * below.
         */
        @JvmName("updateTitle") set(value) = setTitle(value)

    var inputBackground: Drawable?
        get() = binding.appearanceContainer.background
        @JvmName("updateInputBackground") set(value) = setInputBackground(value)

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setInputBackground(drawable: Drawable?) {
        binding.appearanceContainer.background = drawable
    }

    /**
     * A null message clears the error and picks the state from the real focus; for example,
     * setError(null) while focused gives Focused, not Idle.
     */
    open fun setError(message: String?) {
        state = if (message != null) {
            State.Error(message)
        } else if (checkFocus()) {
            State.Focused
        } else {
            State.Idle
        }
    }

    /**
     * Compared with equals against the subclass's current value; equal values and writes inside
     * the throttle window are dropped.
     */
    fun setInputValue(value: T?) {
        if (getInputValue() == value) return
        // Ignore external updates shortly after the user edited the input
        if (System.currentTimeMillis() - lastEditionTimestamp < EDITION_THROTTLE_THRESHOLD) return
        setInputValueInternal(value)
    }

    abstract fun getInputValue(): T?

    abstract fun setHint(hint: String?)

    /**
     * Does nothing by default; subclasses override it to push the value into their views.
     */
    open fun setInputValueInternal(value: T?) = Unit

    open fun requestInputFocus() {
        getFocusableView()?.requestFocus()
    }

    abstract fun getFocusableView(): View?

    private var lastEditionTimestamp: Long = 0

    /**
     * Subclasses call this when the user edits the field, which starts the throttle window.
     */
    protected fun setLastEditionTimestamp() {
        lastEditionTimestamp = System.currentTimeMillis()
    }

    /**
     * Focused and Error both mark the container selected; only Idle clears the flag.
     */
    protected open fun onFocusedState() {
        binding.container.isSelected = true
        binding.error.text = null

        appearance.onFocusedState(focusedColor)
    }

    protected open fun onIdleState() {
        binding.error.text = null
        binding.container.isSelected = false

        appearance.onIdleState()
    }

    protected open fun onErrorState(error: String) {
        binding.container.isSelected = true
        binding.error.text = error

        appearance.onErrorState(errorColor)
    }

    /**
     * Returns false when there is no focusable view.
     */
    protected open fun checkFocus(): Boolean = getFocusableView()?.hasFocus() ?: false
}
