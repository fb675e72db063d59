/*
 * Provides a three-column digit keypad inflated from a layout, reporting presses through the
 * OnNumberInput listener in onClick. Each digit key reports the integer parsed from its own text,
 * and the delete key reports a delete. The listener is read at click time, so it may be assigned
 * after construction. When disabled, the keypad intercepts touches before its keys and consumes
 * them through a touch listener set in setEnabled.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.GridLayout
import android.widget.TextView
import com.privovik.squireui.R

class NumberKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GridLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // With three columns and horizontal orientation, the inflated keys fill the grid left to
        // right, row by row.
        columnCount = 3
        orientation = HORIZONTAL
        inflate(context, R.layout.widget_number_keyboard, this)

        findViewById<TextView>(R.id.number0).apply {
            setOnClickListener {
                // The key's text must parse as an integer or toInt throws NumberFormatException;
                // with no listener set the press is ignored.
                onClick?.onNumberClick(text.toString().toInt())
            }
        }
        findViewById<TextView>(R.id.number1).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }
        findViewById<TextView>(R.id.number2).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }
        findViewById<TextView>(R.id.number3).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }
        findViewById<TextView>(R.id.number4).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }
        findViewById<TextView>(R.id.number5).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }
        findViewById<TextView>(R.id.number6).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }

        findViewById<TextView>(R.id.number7).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }

        findViewById<TextView>(R.id.number8).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }

        findViewById<TextView>(R.id.number9).apply {
            setOnClickListener {
                onClick?.onNumberClick(text.toString().toInt())
            }
        }

        findViewById<TextView>(R.id.numberDelete).apply {
            setOnClickListener {
                onClick?.onDeleteClick()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Replaces the touch listener on each call; returning true while disabled marks events
        // consumed, while enabled they pass on to normal handling.
        setOnTouchListener { _, _ ->
            // If disabled this should consume all touches
            !enabled
        }
    }

    /**
     * While disabled, intercepting keeps events from reaching the keys, so no key click fires.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !isEnabled || super.onInterceptTouchEvent(ev)

    interface OnNumberInput {
        fun onNumberClick(number: Int)
        fun onDeleteClick()
    }

    var onClick: OnNumberInput? = null
}
