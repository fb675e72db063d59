/*
 * Shows a round avatar: either a photo or initials drawn on a theme-coloured circle. Assigning
 * `state` is the single entry point. It stores the initials, sets an oval background, then either
 * loads the url through Glide with a circle crop or clears the image, and finally calls
 * `invalidate`. `onDraw` reads the stored initials and paints them only while no drawable is set.
 */
package com.privovik.squireui.images

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor

private val defaultSize = SquireAvatarView.Size.NORMAL

/**
 * A round avatar: the photo at the given url, or the person's initials on a plain circle while
 * there is none (or it fails to load).
 */
class SquireAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * `textScale` is the text size as a fraction of the view height, so at a height of 100 px,
     * NORMAL gives 40 px text.
     */
    enum class Size(val textScale: Float) { NORMAL(0.4f) }

    sealed class State {
        data class Load(val initials: String, val url: String?) : State()
    }

    private val size = defaultSize
    private var initials = ""
    private val initialsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resolveThemeColor(R.attr.squireColorOnPrimary)
        textAlign = Paint.Align.CENTER
    }

    var state: State? = null
        /**
         * Renaming the setter to `updateState` avoids a JVM signature clash with the explicit
         * `setState(State)` below.
         */
        @JvmName("updateState") set(value) {
            field = value
            if (value is State.Load) {
                initials = value.initials
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(context.resolveThemeColor(R.attr.squireColorPrimary))
                }
                // Clearing the drawable when there is no url lets `onDraw` show the initials
                // instead of a photo left over from an earlier state.
                if (value.url == null) setImageDrawable(null)
                else Glide.with(this).load(value.url).transform(CircleCrop()).into(this)
            }
            invalidate()
        }

    fun setState(state: State) {
        this.state = state
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty initials string draws nothing, leaving only the coloured circle.
        if (drawable == null && initials.isNotEmpty()) {
            initialsPaint.textSize = height * size.textScale
            // Ascent is negative and descent positive, so this centres the glyphs vertically. For
            // example, ascent -37 and descent 10 put the baseline 13.5 px below the middle.
            val baseline = height / 2f - (initialsPaint.descent() + initialsPaint.ascent()) / 2f
            canvas.drawText(initials, width / 2f, baseline, initialsPaint)
        }
    }
}
