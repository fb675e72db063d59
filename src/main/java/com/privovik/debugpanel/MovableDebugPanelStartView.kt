/*
 * A draggable square button that sits over an activity's content and fires its click listener only
 * for taps, not drags. When attached, it sizes itself to 42 dp and takes the window's stable
 * insets as margins. It stays hidden until a posted step has placed it using the parent's measured
 * size. While touched, it keeps the offset between the finger and the view from ACTION_DOWN and
 * moves by that offset, staying inside the margins.
 */
package com.privovik.debugpanel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class MovableDebugPanelStartView(context: Context) : AppCompatImageView(context) {

    /**
     * 42 dp converted to pixels for this display, used for both width and height.
     */
    private val size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        42.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    private var initialX = 0f
    private var initialY = 0f
    /**
     * True from a press until a click fires, the gesture is cancelled, or one move step reaches 4
     * px.
     */
    private var shouldHandleClickListener = false
    private var onClickListener: OnClickListener? = null

    init {
        setImageResource(R.drawable.ic_debug_panel)
        imageTintList = ColorStateList.valueOf(Color.WHITE)
        setBackgroundColor(Color.BLACK)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The parent must supply MarginLayoutParams, otherwise marginLayoutParams() throws
        // ClassCastException.
        marginLayoutParams().let { layoutParams ->
            layoutParams.width = size
            layoutParams.height = size

            rootWindowInsets.run {
                layoutParams.topMargin = stableInsetTop
                layoutParams.leftMargin = stableInsetLeft
                layoutParams.rightMargin = stableInsetRight
                layoutParams.bottomMargin = stableInsetBottom
            }

            this.layoutParams = layoutParams
            visibility = GONE

            // Posted so that both views have been laid out and their widths are known. For
            // example, with a parent 1080 wide, a view 126 wide and zero margins, x = (1080 - 126)
            // * 0.9 = 858.6.
            post {
                (parent as? View)?.also {
                    x = ((it.width - width - layoutParams.leftMargin) * 0.9F) - layoutParams.rightMargin
                    y = ((it.height - height - layoutParams.topMargin) * 0.7F) - layoutParams.bottomMargin
                    visibility = VISIBLE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Offset from the finger's screen position to the view's position, so the grabbed
                // point stays under the finger.
                initialX = x - event.rawX
                initialY = y - event.rawY
                shouldHandleClickListener = true
            }
            MotionEvent.ACTION_UP -> {
                if (shouldHandleClickListener) {
                    shouldHandleClickListener = false
                    onClickListener?.onClick(this@MovableDebugPanelStartView)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val parent = (parent as View)
                val newX = initialX + event.rawX
                val newY = initialY + event.rawY

                if (shouldHandleClickListener) {
                    val dX = newX - x
                    val dY = newY - y

                    // For example, dX 3 and dY 3 give about 4.24, which cancels the click. Once
                    // false, it stays false until the next ACTION_DOWN.
                    shouldHandleClickListener = sqrt(dX.pow(2) + dY.pow(2)) < 4f
                }

                // Clamped between the left/top margins and the parent size minus the view size and
                // the right/bottom margins. A duration of 0 moves the view at once.
                animate()
                    .x(max(min(newX, parent.width.toFloat() - width - marginLayoutParams().rightMargin), marginLayoutParams().leftMargin.toFloat()))
                    .y(max(min(newY, parent.height.toFloat() - height - marginLayoutParams().bottomMargin), marginLayoutParams().topMargin.toFloat()))
                    .setDuration(0)
                    .start()
            }
            MotionEvent.ACTION_CANCEL -> shouldHandleClickListener = false
        }

        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is kept here and not passed to View, so clicks come only from the tap check
        // in onTouchEvent.
        onClickListener = l
    }

    private fun marginLayoutParams() = (layoutParams as ViewGroup.MarginLayoutParams)
}
