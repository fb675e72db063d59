/*
 * Renders a two-state checkable label. When checked it shows a tinted check mark with the themed
 * primary text colour; when unchecked it shows a plain circle with the secondary label colour.
 * isChecked only maps a boolean onto state, whose setter applies the text colour and the leading
 * drawable together, so both always change with the state.
 */
package com.privovik.squireui.textviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeColor

/**
 * A Check Mark TextView
 *
 * check / circle + text
 *
 * state: Checked, Unchecked
 *
 * Uses the squireColorPrimary theme attribute for the check mark color
 */
class CheckMarkTextView
 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {
    private val defaultColor: Int
    private val checkedColor: Int
    private val checkMark: Drawable
    private val circle: Drawable

    var isChecked: Boolean
        get() = (state == State.Checked)
        set(value) { state = if (value) State.Checked else State.Unchecked }

    // The initializer stores Unchecked without running the setter, so init must assign isChecked
    // after the colours and drawables exist to apply the first visuals.
    private var state: State = State.Unchecked
        set(value) {
            field = value
            when (value) {
                State.Checked -> {
                    setTextColor(checkedColor)
                    setCompoundDrawablesWithIntrinsicBounds(checkMark, null, null, null)
                }
                State.Unchecked -> {
                    setTextColor(defaultColor)
                    setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null)
                }
            }
        }

    init {
        defaultColor = ResourcesCompat.getColor(resources, R.color.secondaryLabel, null)
        checkedColor = context.resolveThemeColor(R.attr.squireColorPrimary)

        // mutate gives this view its own drawable state so the tint below does not change other
        // users of the same resource; !! throws if the drawable cannot be loaded.
        checkMark = ResourcesCompat.getDrawable(resources, R.drawable.ic_check_secondary, null)!!.mutate()
        circle = ResourcesCompat.getDrawable(resources, R.drawable.ic_oval, null)!!.mutate()

        checkMark.setTint(checkedColor)

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        compoundDrawablePadding = dipToPixels(4, resources)

        // init view with its state
        isChecked = false
    }

    enum class State {
        Checked,
        Unchecked
    }
}
