/*
 * An image view that can paint a translucent primary-color band over its left half, right half or
 * whole area, chosen through customBackground. The band is drawn after the image, so it sits on
 * top.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor

class DayCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    enum class Background {
        LEFT,
        RIGHT,
        FULL,
        NONE
    }

    /**
     * Redraws only when the value actually changes; invalidate only schedules the draw, so the new
     * value is already stored when draw runs.
     */
    var customBackground: Background = Background.NONE
        set(value) {
            if (field != value) {
                invalidate()
            }
            field = value
        }

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = context.resolveThemeColor(R.attr.squireColorPrimary)
        // Alpha 30 out of 255 keeps the band faint over the image.
        alpha = 30
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        when (customBackground) {
            // Half width uses integer division, so a 41-pixel cell splits at 20.
            Background.LEFT -> canvas.drawRect(0f, 0f, (width/2).toFloat(), height.toFloat(), backgroundPaint)
            Background.RIGHT -> canvas.drawRect((width/2).toFloat(), 0f, width.toFloat(), height.toFloat(), backgroundPaint)
            Background.FULL -> canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
            else -> {}
        }
    }
}
