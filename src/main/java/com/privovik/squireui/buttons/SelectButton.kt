/*
 * Draws a selectable tile: a full-size background View with a centered TextView label on top,
 * inside a FrameLayout. The mode attribute chooses the behavior. In Checkbox mode, isChecked swaps
 * the label color and background between normal and selected drawables. In Button mode, the layout
 * itself gets a button background, becomes clickable and ignores isChecked. Drawables are mutated
 * so each instance can change them independently. setSmallerCorners replaces all three with
 * 12dp-corner variants and reapplies them through initBackground.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor

class SelectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context)
    private val back = View(context)

    private val normalLabelColor = context.resolveThemeColor(android.R.attr.textColorPrimary)
    private val selectedLabelColor =
        context.resolveThemeColor(R.attr.squireColorSecondary)
    /**
     * These are vars rather than vals because setSmallerCorners replaces them after construction.
     */
    private var normalBackground =
        ContextCompat.getDrawable(context, R.drawable.background_select_normal)?.mutate()
    private var selectedBackground =
        ContextCompat.getDrawable(context, R.drawable.background_select_selected)?.mutate()
    private var buttonModeBackground =
        ContextCompat.getDrawable(context, R.drawable.background_select_button)?.mutate()

    enum class Mode {
        Checkbox, Button
    }

    var isChecked: Boolean = false
        set(value) {
            // In Button mode, writes are dropped, so isChecked stays false.
            if (mode == Mode.Button) {
                return
            }

            field = value

            if (field) {
                label.setTextColor(selectedLabelColor)
                back.background = selectedBackground
            } else {
                label.setTextColor(normalLabelColor)
                back.background = normalBackground
            }
        }

    /**
     * This is assigned in init and read by the isChecked setter and initBackground.
     */
    private val mode: Mode

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SelectButton,
            0,
            0
        )
        try {
            // A missing android:text leaves an empty label instead of null.
            label.text = array.getText(R.styleable.SelectButton_android_text) ?: ""
            // This runs before initLabel, whose setTextColor then overrides any color from this
            // text appearance.
            TextViewCompat.setTextAppearance(
                label,
                R.style.TextAppearance_Squire_SubHeadline1Medium
            )
            mode = try {
                // The attribute value indexes Mode.values(). A value of 0, or a missing attribute,
                // gives Checkbox and 1 gives Button. Any other value throws and falls back to
                // Checkbox.
                Mode.values()[array.getInt(R.styleable.SelectButton_mode, 0)]
            } catch (ex: Exception) {
                Mode.Checkbox
            }
        } finally {
            // finally recycles the array even if reading fails.
            array.recycle()
        }

        initLabel()
        initBackground()

        // back is added first so the label draws over it.
        addView(back)
        addView(label)
    }

    private fun initLabel() {
        label.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        label.apply {
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextColor(normalLabelColor)
        }
    }

    private fun initBackground() {
        when (mode) {
            Mode.Checkbox -> {
                background = normalBackground

                back.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                // On the first call isChecked is still false. A later call from setSmallerCorners
                // keeps the current checked look with the new drawables.
                back.background = if (isChecked) selectedBackground else normalBackground
            }
            Mode.Button -> {
                // back gets no background here, so the layout's own background is what shows.
                background = buttonModeBackground
                isClickable = true
            }
        }
    }

    fun setText(text: String) {
        label.text = text
    }

    fun setText(textId: Int) {
        label.setText(textId)
    }

    /**
     * In Checkbox mode the new drawables show immediately through initBackground, and later
     * isChecked changes also use them.
     */
    fun setSmallerCorners() {
        normalBackground =
            ContextCompat.getDrawable(context, R.drawable.background_select_normal_12dp)
                ?.mutate()
        selectedBackground =
            ContextCompat.getDrawable(context, R.drawable.background_select_selected_12dp)
                ?.mutate()
        buttonModeBackground =
            ContextCompat.getDrawable(context, R.drawable.background_select_button_12dp)
                ?.mutate()

        initBackground()
    }
}
