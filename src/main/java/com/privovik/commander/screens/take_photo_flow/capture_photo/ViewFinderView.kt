/*
 * Dims the whole view with a mostly opaque black layer and cuts a clear rounded square through it,
 * optionally overlaid with a rule-of-thirds grid. onMeasure sizes the square to the full width and
 * places its top a quarter of the way down the leftover height. It caches the path and grid
 * coordinates there for onDraw to reuse on each frame. lensRect reports the same square in view
 * pixels for callers.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.privovik.commander.R

class ViewFinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    companion object {
        /**
         * 0xB4 is 180 of 255, roughly 70% alpha.
         */
        const val OPACITY_70_PERCENT = 0xB4
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundColor = ContextCompat.getColor(context, R.color.black)
    private val linesColor = ContextCompat.getColor(context, R.color.white)
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private val path = Path()
    private val rect = RectF()
    /**
     * Eight values give an x and a y radius for each of the four corners, all the same dimension.
     */
    private val radiusArr = FloatArray(8) { context.resources.getDimension(R.dimen.grid_2) }

    private val verticalX = FloatArray(2)
    private val horizontalY = FloatArray(2)

    private var floatTop: Float = 0f
    private var floatBottom: Float = 0f
    private var floatWidth: Float = 0f

    private val drawLines: Boolean

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ViewFinderView, 0, 0)
        try {
            // Index 0 is the first attribute in the ViewFinderView styleable; it defaults to true
            // when the attribute is absent.
            drawLines = typedArray.getBoolean(0, true)
        } finally {
            typedArray.recycle()
        }

        // CLEAR then erases pixels in this view's own layer, leaving them transparent over
        // whatever lies behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculateFromTop()

        floatWidth = measuredWidth.toFloat()
        // Example: a 1080x1920 view gives free height 840, top 210 and bottom 1290.
        floatBottom = floatTop + floatWidth

        calculateRectPath()
        calculateLinesCoordinates()
    }

    private fun calculateFromTop() {
        val freeHeight = measuredHeight - measuredWidth
        // A quarter goes above the square and three quarters below it; if the height is less than
        // the width, the top is negative.
        floatTop = freeHeight / 4f
    }

    private fun calculateRectPath() {
        path.reset()
        rect.set(0f, floatTop, floatWidth, floatTop + floatWidth)
        path.addRoundRect(rect, radiusArr, Path.Direction.CW)
    }

    private fun calculateLinesCoordinates() {
        // For width 1080, the lines fall at y 570 and 930 and at x 360 and 720.
        val thirdOfMeasuredWidth = measuredWidth / 3f
        horizontalY[0] = floatTop + thirdOfMeasuredWidth
        horizontalY[1] = horizontalY[0] + thirdOfMeasuredWidth
        verticalX[0] = thirdOfMeasuredWidth
        verticalX[1] = verticalX[0] + thirdOfMeasuredWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fillBackground(canvas)
        drawRect(canvas)
        if (drawLines) {
            drawLines(canvas)
        }
    }

    private fun fillBackground(canvas: Canvas) {
        paint.xfermode = null
        paint.color = backgroundColor
        // Alpha is set after the color because setting the color replaces the alpha with that
        // color's own.
        paint.alpha = OPACITY_70_PERCENT
        paint.style = Paint.Style.FILL
        canvas.drawPaint(paint)
    }

    private fun drawRect(canvas: Canvas) {
        // CLEAR wipes the path area to transparent whatever the paint color is.
        paint.xfermode = clearMode
        paint.style = Paint.Style.FILL
        canvas.drawPath(path, paint)
    }

    private fun drawLines(canvas: Canvas) {
        //Draw grid lines
        paint.xfermode = null
        // The xfermode was reset just before this, because otherwise the lines would be erased
        // instead of drawn.
        paint.style = Paint.Style.STROKE
        paint.color = linesColor
        paint.strokeWidth = 0.5f
        canvas.drawLine(0f, horizontalY[0], floatWidth, horizontalY[0], paint)
        canvas.drawLine(0f, horizontalY[1], floatWidth, horizontalY[1], paint)
        canvas.drawLine(verticalX[0], floatTop, verticalX[0], floatBottom, paint)
        canvas.drawLine(verticalX[1], floatTop, verticalX[1], floatBottom, paint)
    }

    /**
     * Uses the laid-out width rather than the measured one, truncates top and bottom, and ignores
     * the rounded corners.
     */
    fun lensRect(): Rect {
        return Rect(
            0,
            floatTop.toInt(),
            this.width,
            floatBottom.toInt()
        )
    }
}
