/*
 * Shrinks a currency symbol to its own font size and raises it so its top lines up with the top of
 * the digits in the surrounding text.
 */
package com.privovik.common

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CurrencySpan(private val currencyFontSize: Int, private val symbol: String) : MetricAffectingSpan() {
    private val symbolPaint = Paint().apply { textSize = currencyFontSize.toFloat() }
    private val symbolBounds: Rect = Rect()
    private val digitsBounds: Rect = Rect()

    override fun updateDrawState(tp: TextPaint) {
        symbolPaint.getTextBounds(symbol, 0, 1, symbolBounds)
        tp.getTextBounds("0", 0, 1, digitsBounds)
        // Worked case: digit top -50 and symbol height 30 give -20 before the metric term, and a
        // negative shift raises the glyph.
        tp.baselineShift += (digitsBounds.top + symbolBounds.height() - tp.fontMetrics.bottom + tp.fontMetrics.descent).toInt()
        // The digit bounds must be read before this line, while tp still has the surrounding text
        // size.
        tp.textSize = currencyFontSize.toFloat()
    }

    /**
     * Applies the same shift and size as drawing, so measured width and drawn position agree.
     */
    override fun updateMeasureState(tp: TextPaint) {
        symbolPaint.getTextBounds(symbol, 0, 1, symbolBounds)
        tp.getTextBounds("0", 0, 1, digitsBounds)
        tp.baselineShift += (digitsBounds.top + symbolBounds.height() - tp.fontMetrics.bottom + tp.fontMetrics.descent).toInt()
        tp.textSize = currencyFontSize.toFloat()
    }
}
