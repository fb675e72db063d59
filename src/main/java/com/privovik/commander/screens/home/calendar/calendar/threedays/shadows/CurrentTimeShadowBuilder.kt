/*
 * Builds a drag shadow that draws a rounded label, holding a time range or a date, above a bitmap
 * of the dragged view. The label background uses the primary color when the item is available and
 * the error color when it is not. The platform calls onProvideShadowMetrics first, to size the
 * shadow and place the touch point, then calls onDrawShadow. Both measure the label text into the
 * shared textBounds. The builder exposes the label height and the touch-to-label offset for
 * callers to read once the drag is under way.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.shadows

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat

import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.google.android.material.color.MaterialColors

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import java.util.Locale

import kotlin.math.max

class CurrentTimeShadowBuilder(
        private val viewBitmap: Bitmap,
        private var touchPointProvider: TouchPointProvider,
        private val labelTextProvider: LabelTextProvider,
        private val context: Context,
        private val isAvailable: Boolean
) : View.DragShadowBuilder() {

    /**
     * Set in onDrawShadow to the y-offset where the view bitmap is drawn. It stays zero until the
     * first draw.
     */
    var textLabelHeight = 0f
    /**
     * Set in onProvideShadowMetrics to the touch point's y minus the space reserved for the label.
     */
    var distanceFromTouchToShadowTop = 0

    /**
     * onDrawShadow measures the text again only while the stored width is below this many pixels.
     */
    private val minimalExpectedTextWidth = 100

    private val textPaint = Paint().apply {
        typeface = Typeface.DEFAULT_BOLD
        textSize = context.resources.getDimension(R.dimen.shadow_time_text_size)
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.systemGray6)
    }

    private val timeLabelBgPaint = Paint().apply {
        isAntiAlias = true
        color = MaterialColors.getColor(context, R.attr.squireColorPrimary, "Missing error color")
    }

    private val timeLabelErrorBgPaint = Paint().apply {
        isAntiAlias = true
        color = MaterialColors.getColor(context, R.attr.squireColorError, "Missing error color")
    }

    private val verticalPadding = context.resources.getDimension(R.dimen.shadow_time_vertical_paddings)
    private val horizontalPadding = context.resources.getDimension(R.dimen.shadow_time_horizontal_paddings)

    private val textBounds = Rect()

    override fun onDrawShadow(canvas: Canvas) {
        val text = labelTextProvider.provideText()
        // To avoid early unequal calculations let's ensure view bounds are ready and are calculated for all text characters
        if (textBounds.width() < minimalExpectedTextWidth) textPaint.getTextBounds(text, 0, text.length, textBounds)
        // The view bitmap is drawn starting at the label's bottom edge.
        textLabelHeight = drawTextWithBackground(canvas, text)
        drawViewShadow(canvas, textLabelHeight)
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val text = labelTextProvider.provideText()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val textHeight = textBounds.height()
        val textWidth = textBounds.width()
        // Three paddings are reserved: two inside the label and one extra, so the shadow ends one
        // padding below the bitmap. For example, 20 px text with 8 px padding reserves 44 px.
        val textSpace = textHeight + verticalPadding.toInt() * 3
        // The shadow is as wide as the wider of the bitmap and the padded label.
        val shadowWidth = max(viewBitmap.width, textWidth + horizontalPadding.toInt() * 2)
        val shadowHeight = viewBitmap.height + textSpace

        outShadowSize.x = shadowWidth
        outShadowSize.y = shadowHeight
        touchPointProvider.provideTouchPoint(shadowWidth, shadowHeight, outShadowTouchPoint)
        // This must run after the provider fills outShadowTouchPoint, because it reads that
        // point's y.
        distanceFromTouchToShadowTop = outShadowTouchPoint.y - textSpace
    }

    private fun drawViewShadow(canvas: Canvas, textY: Float) {
        canvas.drawBitmap(viewBitmap, 0f, textY, null)
    }

    private fun drawTextWithBackground(canvas: Canvas, text: String): Float {
        val paint = if (isAvailable) timeLabelBgPaint else timeLabelErrorBgPaint
        val right = horizontalPadding * 2 + textBounds.width()

        // The label rectangle is the text height plus two paddings tall, and its corner radius
        // equals the vertical padding.
        canvas.drawRoundRect(0f, 0f, right, textBounds.height().toFloat() + verticalPadding * 2,
                verticalPadding, verticalPadding, paint)

        val textY = verticalPadding + textBounds.height()
        canvas.drawText(text, horizontalPadding, textY, textPaint)

        // Returns the label's bottom edge, which is where the bitmap starts.
        return textY + verticalPadding
    }

    interface TouchPointProvider {
        fun provideTouchPoint(width: Int, height: Int, outShadowTouchPoint: Point)
    }

    /**
     * The y value is half of the whole shadow height, label included, not half of the view bitmap.
     */
    class VerticallyCenteredPointProvider(
            val actualTouch: Point,
    ) : TouchPointProvider {
        override fun provideTouchPoint(width: Int, height: Int, outShadowTouchPoint: Point) {
            // Place touch point horizontally at place user actually touched
            outShadowTouchPoint.x = actualTouch.x
            // Place touch point vertically center
            outShadowTouchPoint.y = height / 2
        }
    }

    /**
     * The raw touch coordinates are used as given, measured from the shadow's top-left corner,
     * which is the top of the label.
     */
    class TouchBasedPointProvider(
            val actualTouch: Point,
    ) : TouchPointProvider {
        override fun provideTouchPoint(width: Int, height: Int, outShadowTouchPoint: Point) {
            outShadowTouchPoint.x = actualTouch.x
            outShadowTouchPoint.y = actualTouch.y
        }
    }

    interface LabelTextProvider {
        fun provideText(): String
    }

    class TimeLabelProvider(val timePeriod: TimePeriod, context: Context) : LabelTextProvider {
        /**
         * Uses a pattern from a string resource with the locale fixed to US, and formats both ends
         * of the period with it.
         */
        private val dateFormat = DateTimeFormatter.ofPattern(context.getString(R.string.time_h_mma), Locale.US)
        override fun provideText(): String {
            return dateFormat.format(timePeriod.from) + " - " + dateFormat.format(timePeriod.to)
        }
    }

    class DateLabelProvider(val date: LocalDate, val context: Context) : LabelTextProvider {
        private val dateFormat = DateTimeFormatter.ofPattern(context.getString(R.string.date_day_of_week_full_format), Locale.US)
        override fun provideText(): String = dateFormat.format(date)
    }
}
