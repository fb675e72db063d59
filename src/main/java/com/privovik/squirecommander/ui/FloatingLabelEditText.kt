/*
 * A text field that draws two extra lines of small text itself: the label at the top once the
 * field holds text, and optional helper text at the bottom. Both use a paint at three quarters of
 * the field's text size, coloured with the current hint colour on each draw. The constructor adds
 * one line of that paint's spacing to the top and bottom padding to make room for them.
 */
package com.privovik.squirecommander.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field that shows its label above the text once something is typed, and a line of helper
 * text below it.
 */
class FloatingLabelEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private val smallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = this@FloatingLabelEditText.textSize * 0.75f }

    private var floatingLabelText: CharSequence? = null

    /**
     * Shown in small type under the field.
     */
    var helperText: CharSequence? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        // For example, 16px text gives a 12px small paint. Its font spacing, truncated to an int,
        // is added to both the top and the bottom padding.
        val lineSpace = smallPaint.fontSpacing.toInt()
        setPadding(paddingLeft, paddingTop + lineSpace, paddingRight, paddingBottom + lineSpace)
    }

    fun setFloatingLabelText(text: CharSequence?) {
        floatingLabelText = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This is read on every draw, so the small text follows hint colour changes that come from
        // the view's state.
        smallPaint.color = currentHintTextColor
        val x = scrollX + paddingLeft.toFloat()
        val label = floatingLabelText
        if (label != null && !text.isNullOrEmpty()) {
            // Ascent is negative, so subtracting it puts the baseline one ascent below the top and
            // the text's top at the edge. Adding scrollY and scrollX keeps both lines in place
            // while the content scrolls.
            canvas.drawText(label, 0, label.length, x, scrollY - smallPaint.ascent(), smallPaint)
        }
        // The baseline sits one descent above the bottom edge, so the text stays inside the extra
        // bottom padding.
        helperText?.let { canvas.drawText(it, 0, it.length, x, scrollY + height - smallPaint.descent(), smallPaint) }
    }
}
