/*
 * A custom view that lays out up to three segments, each an icon or a text read from styled
 * attributes, side by side on a rounded track, and slides a rounded thumb under the chosen one.
 * onMeasure sums the segment widths plus padding and margins, and onSizeChanged places each
 * segment's rect from left to right and snaps the thumb to the selected one. When a touch is
 * released, moveThumb runs the animator; each frame eases the thumb toward its target, and the end
 * listener reports the index through onSwitched. Drawing paints the track, then every segment in
 * the idle color, then the thumb with the selected segment redrawn over it.
 */
package com.privovik.squireui.widgets

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt

import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels

import kotlin.math.roundToInt

private const val SWITCH_ANIMATION_DURATION = 200L

class SegmentedSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireSegmentedSwitcher
) : View(context, attrs, defStyleAttr) {

    private val defaultHeight = dipToPixels(32, resources)
    private val segmentPadding = dipToPixels(16, resources)
    private val segmentMargin = dipToPixels(2, resources)
    private val trackRadius = dipToPixels(8, resources).toFloat()
    private val thumbRadius = dipToPixels(6, resources).toFloat()
    private val segmentTextSize = dipToPixels(11, resources).toFloat()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = segmentTextSize
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Progress is applied to the remaining gap on each frame, not to the starting gap. With a 100
     * px gap at progress 0.5 the thumb moves 50 px, and at progress 1 it covers whatever is left,
     * so it lands on the target up to rounding.
     */
    private val switchAnimator = ValueAnimator.ofFloat(0f, 1f)
        .setDuration(SWITCH_ANIMATION_DURATION).apply {
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { valueAnimator ->
                val progress = valueAnimator.animatedValue as Float
                // The target is rebuilt from selectedSegmentIndex on every frame, so calling
                // moveThumb during a run redirects the thumb.
                val targetRect =
                    touchableArea(segments[selectedSegmentIndex].rect, height)
                thumbRect.offset(((targetRect.left - thumbRect.left) * progress).roundToInt(), 0)
                // The offset above keeps the width, so this step alone resizes the thumb toward
                // the target segment's width.
                thumbRect.right += ((targetRect.width() - thumbRect.width()) * progress).roundToInt()
                invalidate()
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // This also fires when moveThumb ends the animation at once, so non-animated
                    // moves still notify.
                    onSwitched(selectedSegmentIndex)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }

    @ColorInt
    private val segmentIdleColor: Int

    @ColorInt
    private val segmentSelectedColor: Int

    /**
     * This rect is replaced in onSizeChanged and mutated in place by the animator.
     */
    private var thumbRect = Rect()

    /**
     * Changed only through moveThumb; drawing and the animator index segments with it directly.
     */
    var selectedSegmentIndex = 0
        private set

    private val segments: List<Segment>

    init {
        val attr: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SegmentedSwitcher,
            defStyleAttr,
            0
        )

        // An absent attribute yields null and is dropped, so the remaining segments shift down to
        // fill its place.
        segments = listOfNotNull(
            obtainSegment(attr, R.styleable.SegmentedSwitcher_segment1),
            obtainSegment(attr, R.styleable.SegmentedSwitcher_segment2),
            obtainSegment(attr, R.styleable.SegmentedSwitcher_segment3)
        )

        thumbPaint.color =
            attr.getColor(R.styleable.SegmentedSwitcher_thumbColor, Color.GRAY)
        trackPaint.color =
            attr.getColor(R.styleable.SegmentedSwitcher_trackColor, Color.DKGRAY)
        segmentIdleColor =
            attr.getColor(R.styleable.SegmentedSwitcher_segmentIdleColor, Color.BLACK)
        segmentSelectedColor =
            attr.getColor(R.styleable.SegmentedSwitcher_segmentSelectedColor, Color.WHITE)

        segmentPaint.color = segmentIdleColor

        // Recycled only after every attribute has been read.
        attr.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Each segment starts after one margin and one padding, and the next begins after its
        // width plus a trailing padding. With a margin of 2, a padding of 16 and a first width of
        // 40, the segments start at 18 and 76.
        var currentX = 0
        segments.forEach {
            currentX += segmentMargin + segmentPadding
            it.resolveRect(currentX, w, h, segmentPaint)
            currentX += segmentPadding + it.rect.width()
        }

        // A resize snaps the thumb without animation.
        thumbRect = touchableArea(segments[selectedSegmentIndex].rect, h)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, and the height is always defaultHeight. For widths 40 and
        // 60 with a padding of 16 and a margin of 2, the result is 100 + 64 + 6 = 170.
        val width = segments.map { it.measureWidth(segmentPaint) }
            .sum()
            .toFloat()

        setMeasuredDimension(
            (width + segments.size * 2 * segmentPadding + (segments.size + 1) * segmentMargin).roundToInt(),
            defaultHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        canvas.drawRoundRect(0f, 0f, w, h, trackRadius, trackRadius, trackPaint)

        segments.forEach { it.draw(canvas, segmentPaint) }

        drawThumb(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Other actions still return true so that the view keeps receiving the gesture up to
        // ACTION_UP.
        if (event.action == MotionEvent.ACTION_UP) {
            val selectedIndex = segments.indexOfFirst {
                touchableArea(it.rect, height)
                    .contains(event.x.roundToInt(), event.y.roundToInt())
            }

            if (selectedIndex == -1) {
                return false
            }

            moveThumb(selectedIndex, true)

            playSoundEffect(SoundEffectConstants.CLICK)
            performClick()
        }

        return true
    }

    fun moveThumb(index: Int, animated: Boolean) {
        selectedSegmentIndex = index
        switchAnimator.start()
        // Ending at once jumps the value to 1, so one update places the thumb on the target.
        if (!animated) switchAnimator.end()
    }

    /**
     * The segment rect is widened by the padding on each side and inset by the margin vertically.
     * The thumb uses the same shape, so it matches the hit area.
     */
    private fun touchableArea(segmentRect: Rect, height: Int): Rect {
        return Rect(
            segmentRect.left - segmentPadding,
            segmentMargin,
            segmentRect.right + segmentPadding,
            height - segmentMargin
        )
    }

    private fun drawThumb(canvas: Canvas) {
        canvas.drawRoundRect(RectF(thumbRect), thumbRadius, thumbRadius, thumbPaint)

        segmentPaint.color = segmentSelectedColor
        segments.get(selectedSegmentIndex).draw(canvas, segmentPaint)
        // The idle color is restored so that the next onDraw paints the segments idle again.
        segmentPaint.color = segmentIdleColor
    }

    // A segment attribute is read as a drawable first and falls back to text.
    private fun obtainSegment(typedArray: TypedArray, item: Int): Segment? {
        // A null drawable returns null without trying text; only NotFoundException falls back to
        // getString.
        return try {
            typedArray.getDrawable(item)
                ?.let { Segment.Icon(it) }
        } catch (ignored: Resources.NotFoundException) {
            typedArray.getString(item)
                ?.let { Segment.Text(it) }
        }
    }

    /**
     * Called with the selected index each time the switch animation ends.
     */
    var onSwitched: (Int) -> Unit = {}

    /**
     * Each segment owns a mutable rect. resolveRect positions it, measureWidth sizes it, and draw
     * paints it with the paint's current color.
     */
    sealed class Segment(
        val rect: Rect
    ) {

        abstract fun resolveRect(x: Int, w: Int, h: Int, paint: Paint)

        abstract fun measureWidth(paint: Paint): Int

        abstract fun draw(canvas: Canvas, paint: Paint)

        /**
         * The rect is the object from drawable.bounds, and drawable.draw paints within the
         * drawable's bounds.
         */
        class Icon(
            val drawable: Drawable
        ) : Segment(drawable.bounds) {

            override fun resolveRect(x: Int, w: Int, h: Int, paint: Paint) {
                rect.left = x
                // Centers the icon vertically: with h 32 and intrinsic height 24, top is 4 and
                // bottom is 28.
                rect.top = (h / 2) - drawable.intrinsicHeight / 2
                rect.right = x + measureWidth(paint)
                rect.bottom = (h / 2) + drawable.intrinsicHeight / 2
            }

            override fun measureWidth(paint: Paint) = drawable.intrinsicWidth
            override fun draw(canvas: Canvas, paint: Paint) {
                // Tinting with the paint color lets icons follow the idle and selected colors.
                drawable.setTint(paint.color)
                drawable.draw(canvas)
            }
        }

        class Text(
            val string: String
        ) : Segment(Rect()) {

            override fun resolveRect(x: Int, w: Int, h: Int, paint: Paint) {
                rect.left = x
                // The rect height equals the text size, centered: with h 32 and size 11, top
                // rounds 10.5 to 11 and bottom rounds 21.5 to 22.
                rect.top = ((h / 2) - paint.textSize / 2).roundToInt()
                rect.right = x + measureWidth(paint)
                rect.bottom = ((h / 2) + paint.textSize / 2).roundToInt()
            }

            override fun measureWidth(paint: Paint) = paint.measureText(string).roundToInt()

            override fun draw(canvas: Canvas, paint: Paint) {
                // The baseline sits half a descent above the rect's bottom.
                canvas.drawText(
                    string,
                    rect.left.toFloat(),
                    rect.bottom - paint.fontMetrics.descent / 2,
                    paint
                )
            }
        }
    }

}
