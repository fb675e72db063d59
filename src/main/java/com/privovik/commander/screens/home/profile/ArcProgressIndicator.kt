/*
 * Custom view that draws a top half ring filled by progress out of max. onMeasure makes it about
 * half as tall as it is wide, onDraw fits the ring into that space, and each setter stores its
 * value and invalidates the view.
 */
package com.privovik.commander.screens.home.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.privovik.commander.R
import com.privovik.squireui.utils.dipToPixels
import kotlin.math.cos
import kotlin.math.sin

/**
 * Half-ring progress of today's earnings: a grey track, a progress arc from the left end up to
 * progress / max, and, when drawn, a dot at the end of the progress arc.
 */
class ArcProgressIndicator @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * Stroke width of both arcs, also used as the inset from the edges and as the dot's radius.
   */
  private val arcWidth = dipToPixels(8f, resources)
  private val defaultWidth = dipToPixels(200, resources)

  private var max: Int = 100

  var progress: Int = 0
    set(value) {
      field = value
      invalidate()
    }

  private var isDotDrawn = false

  private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeWidth = arcWidth
    color = ContextCompat.getColor(context, R.color.systemGray4)
  }

  private val progressPaint = Paint(trackPaint).apply {
    color = ContextCompat.getColor(context, R.color.primaryColor)
  }

  private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = progressPaint.color }

  private val bounds = RectF()

  fun setMax(max: Int) {
    this.max = max
    invalidate()
  }

  fun setProgressColor(color: Int) {
    progressPaint.color = color
    dotPaint.color = color
    invalidate()
  }

  fun setDotDrawn(isDrawn: Boolean) {
    isDotDrawn = isDrawn
    invalidate()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = resolveSize(defaultWidth, widthMeasureSpec)
    setMeasuredDimension(width, resolveSize(width / 2 + arcWidth.toInt(), heightMeasureSpec))
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val inset = arcWidth
    // onMeasure makes a 200px-wide view with an 8px arc 108px tall. Then min(200, 216) - 16 = 184,
    // halved, gives radius 92 and centerY 100, so a dot at either end reaches the bottom edge.
    val radius = (minOf(width.toFloat(), 2f * height) - 2 * inset) / 2f
    val centerX = width / 2f
    val centerY = inset + radius
    bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
    // Angles run clockwise from three o'clock, so 180 to 360 is the top half, drawn left to right.
    canvas.drawArc(bounds, 180f, 180f, false, trackPaint)

    // A max of zero or less draws no progress.
    val fraction = if (max > 0) (progress.toFloat() / max).coerceIn(0f, 1f) else 0f
    // A progress of 25 out of a max of 100 sweeps 45 degrees; 150 out of 100 is clamped to the
    // full 180.
    val sweep = 180f * fraction
    if (sweep > 0f) {
      canvas.drawArc(bounds, 180f, sweep, false, progressPaint)
    }
    if (isDotDrawn) {
      // With y pointing down, a sweep of 90 gives 270 degrees, cos 0 and sin -1, which puts the
      // dot at the top centre.
      val angle = Math.toRadians(180.0 + sweep)
      canvas.drawCircle(
        centerX + radius * cos(angle).toFloat(),
        centerY + radius * sin(angle).toFloat(),
        arcWidth,
        dotPaint
      )
    }
  }
}
