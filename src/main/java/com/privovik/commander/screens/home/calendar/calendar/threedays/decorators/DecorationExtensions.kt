/*
 * Helpers shared by the decorators: one reads a child's layout position from its
 * RecyclerView.LayoutParams, the other draws text centred both horizontally and vertically inside
 * a Rect.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

val View.layoutPosition: Int
    get() = (layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

fun Canvas.drawTextAtCenter(text: String, rect: Rect, paint: Paint) {
    // Centres horizontally by moving left by half the measured text width.
    val x = rect.centerX() - (paint.measureText(text) / 2f)
    val rectText = Rect()
    paint.getTextBounds(text, 0, text.length - 1, rectText)
    // If the measured bounds have zero height, the font metrics supply one; ascent is negative, so
    // the negated sum is positive.
    val textHeightVal = if (rectText.height() != 0) {
        rectText.height().toFloat()
    } else {
        -(paint.fontMetrics.ascent + paint.fontMetrics.descent)
    }

    // The baseline sits half the text height below the rect's centre, so the glyphs appear
    // vertically centred.
    val y = rect.centerY() + (textHeightVal / 2f)
    drawText(text, x, y, paint)
}
