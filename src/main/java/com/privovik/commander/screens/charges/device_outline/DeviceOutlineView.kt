package com.privovik.commander.screens.charges.device_outline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.privovik.commander.R

/**
 * Draws the outline of the device around the screen shown to the client. The outline starts at
 * the top padding, so moving the padding moves the outline.
 */
class DeviceOutlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val radius = resources.getDimension(R.dimen.card_corner_radius)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.grid_0_25)
        color = ContextCompat.getColor(context, R.color.tertiaryLabel)
    }

    fun updateTopPadding(top: Int) {
        updatePadding(top = top)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        canvas.drawRoundRect(
            paddingLeft + inset,
            paddingTop + inset,
            width - paddingRight - inset,
            height - paddingBottom - inset,
            radius,
            radius,
            paint,
        )
    }
}
