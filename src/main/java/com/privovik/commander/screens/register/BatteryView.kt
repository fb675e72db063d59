/*
 * Draws a fixed-size battery icon with three parts: a stroked rounded body, an inset filled bar
 * whose length scales with charge, and a half-disc terminal on the right edge. Colors are read
 * once from styled attributes in init, and setting charge clamps the value and requests a redraw.
 */
package com.privovik.commander.screens.register

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.privovik.commander.R
import com.privovik.squireui.utils.dipToPixels

class BatteryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val batteryWidth =
    dipToPixels(24, resources)
  private val batteryHeight =
    dipToPixels(12, resources)
  private val headWidth =
    dipToPixels(3, resources)
  private val headHeight =
    dipToPixels(4, resources)
  private val bodyCornerRadius =
    dipToPixels(3f, resources)
  private val bodyStrokeWidth =
    dipToPixels(1f, resources)

  var charge: Int = 100
    set(value) {
      // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
      field = value.coerceIn(0, 100)
      invalidate()
    }

  private val bodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = bodyStrokeWidth
  }

  private val chargePaint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.BatteryView)

    // Indices within R.styleable.BatteryView: body color, then charge color
    val batteryColor = attributes.getColor(0, 0)
    val chargeColor = attributes.getColor(1, 0)

    attributes.recycle()

    bodyPaint.color = batteryColor
    chargePaint.color = chargeColor
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The incoming specs are ignored, so the view is always exactly 24 by 12 dp.
    super.onMeasure(
      MeasureSpec.makeMeasureSpec(batteryWidth, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(batteryHeight, MeasureSpec.EXACTLY)
    )
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // This is the body's right edge: it leaves room for the head and sits half a stroke inward, so
    // the stroke is not clipped.
    val innerBodyWidth = (width - headWidth - bodyStrokeWidth / 2f).toFloat()
    canvas.drawRoundRect(
      bodyStrokeWidth / 2f,
      bodyStrokeWidth / 2f,
      innerBodyWidth,
      height - (bodyStrokeWidth / 2f),
      bodyCornerRadius,
      bodyCornerRadius,
      bodyPaint
    )

    // The bar is inset by twice the stroke width on every side, which keeps a gap inside the
    // outline.
    val chargeWidth = bodyStrokeWidth * 2
    // For example, charge 50 gives half of the full bar length; charge 0 gives 0, and the check
    // below then skips drawing the bar.
    val chargeLength =
      (innerBodyWidth - 2 * chargeWidth + bodyStrokeWidth / 2f) * charge / 100
    if (chargeLength != 0f) {
      canvas.drawRoundRect(
        chargeWidth,
        chargeWidth,
        chargeWidth + chargeLength,
        height - (chargeWidth),
        bodyCornerRadius / 2f,
        bodyCornerRadius / 2f,
        chargePaint
      )
    }

    // The head reuses bodyPaint filled, and the stroke style is restored afterwards so the body
    // keeps its outline on the next onDraw.
    bodyPaint.style = Paint.Style.FILL

    // Starting at 270 degrees and sweeping 180 with the centre included gives the right half of an
    // oval that spans innerBodyWidth to width and is headHeight tall, centred vertically.
    canvas.drawArc(
      innerBodyWidth,
      height / 2f - headHeight / 2,
      width.toFloat(),
      height / 2f + headHeight / 2,
      270f,
      180f,
      true,
      bodyPaint
    )
    bodyPaint.style = Paint.Style.STROKE
  }
}
