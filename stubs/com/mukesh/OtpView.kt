// Stand-in for android-otpview-pinview (com.mukesh.OtpView), which no registry here serves: an EditText for a
// code of itemCount characters, drawn one character a box with a line under each box in the line colour;
// filling every box calls the completion listener. itemCount comes from the XML attribute itemCount.
package com.mukesh

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that draws each typed character centred in its own box with a line under it, with
 * the cursor hidden. Only the itemCount XML attribute is read: lineColor, itemWidth, itemHeight,
 * viewType and the library's other styling attributes have no effect in this stub, and no
 * rectangle outlines are drawn.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnOtpCompletionListener {
        fun onOtpCompleted(otp: String)
    }

    var itemCount: Int = attrs.intNamed("itemCount", 6)
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            invalidate()
        }

    private var itemBackground: Drawable? = null
    private var lineColors: ColorStateList = ColorStateList.valueOf(Color.GRAY)
    private var completionListener: OnOtpCompletionListener? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * resources.displayMetrics.density }

    init {
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        isCursorVisible = false
        background = null
    }

    fun setOtpCompletionListener(listener: OnOtpCompletionListener?) {
        completionListener = listener
    }

    fun setItemBackground(background: Drawable) {
        itemBackground = background
        invalidate()
    }

    fun setLineColor(color: Int) {
        setLineColor(ColorStateList.valueOf(color))
    }

    fun setLineColor(colors: ColorStateList?) {
        lineColors = colors ?: ColorStateList.valueOf(Color.GRAY)
        invalidate()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text != null && text.length == itemCount) completionListener?.onOtpCompleted(text.toString())
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = itemCount.coerceAtLeast(1)
        val boxWidth = (width - paddingLeft - paddingRight) / count.toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val text = text?.toString().orEmpty()
        val textPaint = paint.apply { color = currentTextColor; textAlign = Paint.Align.CENTER }
        linePaint.color = lineColors.getColorForState(drawableState, lineColors.defaultColor)
        for (i in 0 until count) {
            val left = paddingLeft + i * boxWidth
            val inset = boxWidth * 0.1f
            itemBackground?.run {
                setBounds((left + inset).toInt(), top.toInt(), (left + boxWidth - inset).toInt(), bottom.toInt())
                state = drawableState
                draw(canvas)
            }
            canvas.drawLine(left + inset, bottom, left + boxWidth - inset, bottom, linePaint)
            if (i < text.length) {
                val baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(text, i, i + 1, left + boxWidth / 2, baseline, textPaint)
            }
        }
    }

    private companion object {
        fun AttributeSet?.intNamed(name: String, default: Int): Int {
            if (this == null) return default
            for (i in 0 until attributeCount) {
                if (getAttributeName(i) == name) return getAttributeIntValue(i, default)
            }
            return default
        }
    }
}
