/*
 * Lays out calendar children on a vertical time axis. Each child's tag holds an
 * AppointmentTimeWindow, and its window start is converted to pixels. One minute is height /
 * MINUTES_PER_SCREEN pixels, and scrollY is the viewport's offset on that axis from zeroTime. A
 * window under 15 minutes is stretched to 15, and the missing time is stored in timeShifts, which
 * moves later times down. Each fill scraps all views, finds the first view ending below scrollY,
 * and lays views down until one passes the bottom edge.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.screens.home.calendar.calendar.AppointmentTimeWindow
import com.privovik.commander.screens.home.calendar.calendar.CalendarConsts
import com.privovik.common.time.ShopDateTime
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import timber.log.Timber

class OneDayCalendarLayoutManager : RecyclerView.LayoutManager() {

    /**
     * The viewport's top in pixels on the time axis. Scrolling is never clamped.
     */
    var scrollY = 0
    /**
     * Extra time for windows stretched to 15 minutes. It grows while children are measured in
     * getChildHeightSpec.
     */
    val timeShifts = mutableSetOf<AppointmentTimeWindow>()

    /**
     * The axis origin: epoch second zero, read as a local date-time.
     */
    private val zeroTime = ShopDateTime.of(LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC))

    override fun generateDefaultLayoutParams(): CalendarLayoutParams =
        CalendarLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        fill(recycler)
    }

    /**
     * Takes the whole dy, shifts the attached children, then lays everything out again.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        scrollY += dy
        offsetChildrenVertical(-dy)
        fill(recycler)
        return dy
    }

    fun scrollTo(position: ShopDateTime) {
        // the visible height spans 192 minutes
        scrollY = getScrollForTime(position, height / CalendarConsts.MINUTES_PER_SCREEN)
        requestLayout()
    }

    /**
     * Adds the minutes from zeroTime to the minutes of every shift that starts at or before
     * position, then multiplies by minuteHeight. For example, 600 minutes plus one 10-minute shift
     * at a minuteHeight of 4 gives 2440.
     */
    private fun getScrollForTime(position: ShopDateTime, minuteHeight: Int): Int {
        val scrollMinutes = zeroTime.until(position, ChronoUnit.MINUTES).toInt()
        val shiftMinutes = timeShifts
            .filter { position.isEqual(it.start) || position.isAfter(it.start) }
            .fold(Duration.ZERO) { acc, item -> acc + item.duration }
            .toMinutes()
            .toInt()

        return (scrollMinutes + shiftMinutes) * minuteHeight
    }

    /**
     * Every pass detaches and scraps all children and rebuilds them from the anchor.
     */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)

        val anchor = getAnchorView(recycler)
        fillDown(anchor, recycler)
    }

    /**
     * Besides the measure spec, this records a shift. A 5-minute window at 10:00 has a diff of 10
     * minutes, so AppointmentTimeWindow(10:05, 10:15) is added and the height becomes 15 ×
     * minuteHeight.
     */
    private fun getChildHeightSpec(view: View): Pair<Int, Int> {
        val minuteHeight = height / CalendarConsts.MINUTES_PER_SCREEN
        val window = view.tag as AppointmentTimeWindow
        // appointments are shown at least 15 minutes tall
        val minWindow = maxOf(window.duration, Duration.ofMinutes(15L))

        val diff = (Duration.ofMinutes(15L) - window.duration)
        if (diff > Duration.ZERO) {
            val diffStart = window.start + window.duration
            timeShifts +=
                AppointmentTimeWindow(diffStart, diffStart + diff)
        }
        val height = minuteHeight * minWindow.toMinutes().toInt()
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        return height to heightSpec
    }

    private fun fillDown(
        anchorView: View?,
        recycler: RecyclerView.Recycler
    ) {
        // With no anchor nothing is laid out, and the views fill has already scrapped stay off
        // screen.
        anchorView ?: return

        var pos = getPosition(anchorView)
        var bottom: Int

        var widthSpec: Int = View.MeasureSpec.makeMeasureSpec(
            width, View.MeasureSpec.EXACTLY
        )

        var show = true

        while (show && pos < itemCount) {
            val child = recycler.getViewForPosition(pos)

            // A child without a window tag stops the layout before it is added.
            if (child.tag !is AppointmentTimeWindow) {
                Timber.e("Calendar view tag does not contain time and length info required for layouting! ${child.tag}")
                return
            }

            addView(child)
            val (height, heightSpec) = getChildHeightSpec(child)
            val window = child.tag as AppointmentTimeWindow
            val minuteHeight = getHeight() / CalendarConsts.MINUTES_PER_SCREEN

            measureChildWithDecorationsAndMargin(child, widthSpec, heightSpec)
            val width = getDecoratedMeasuredWidth(child)

            // The top comes from the window's start relative to scrollY; the left edge is 0 and
            // the width is the measured width.
            val start = getGlobalTimeOnScreenPosition(window.start, minuteHeight)
            bottom = start + height

            layoutDecorated(child, 0, start, width, bottom)

            bottom = getDecoratedBottom(child)
            // The loop continues while the decorated bottom fits, so the first child that crosses
            // the bottom edge is still laid out.
            show = bottom <= getHeight()
            pos++
        }
    }

    fun getGlobalTimeOnScreenPosition(timing: ShopDateTime, minuteHeight: Int): Int =
        getScrollForTime(timing, minuteHeight) - scrollY

    /**
     * Scans from position 0 for the first view whose window end, in pixels, lies below scrollY.
     * The views passed over are recycled, and an empty adapter gives null.
     */
    private fun getAnchorView(recycler: RecyclerView.Recycler): View? {
        var index = 0
        val count = itemCount

        if (count == 0) {
            return null
        }
        do {
            val view: View = recycler.getViewForPosition(index++)
            val window = view.tag as AppointmentTimeWindow
            val start = getScrollForTime(window.start.plusMinutes(window.duration.toMinutes()), height / CalendarConsts.MINUTES_PER_SCREEN)

            if (start > scrollY) {
                return view
            } else {
                recycler.recycleView(view)
            }
        } while (index < count)
        return null
    }

    private fun measureChildWithDecorationsAndMargin(child: View, widthSpec: Int, heightSpec: Int) {
        // align with
        // RecyclerView.LayoutManager.getChildMeasureSpec(int childSize, int position, boolean canScroll)
        // and it caller methods (measureChildWithMargins, measureChild etc.)

        val decorInsets: Rect = Rect()
        calculateItemDecorationsForChild(child, decorInsets)

        val lp: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams

        val eWidthSpec: Int = updateSpecWithExtra(
            widthSpec,
            lp.leftMargin + decorInsets.left,
            lp.rightMargin + decorInsets.right
        )
        val eHeightSpec: Int = updateSpecWithExtra(
            heightSpec,
            lp.topMargin + decorInsets.top,
            lp.bottomMargin + decorInsets.bottom
        )

        child.measure(eWidthSpec, eHeightSpec)
    }

    /**
     * Subtracts the margins and decoration insets from EXACTLY and AT_MOST sizes and returns
     * UNSPECIFIED specs unchanged. For example, EXACTLY 400 with insets of 8 and 8 gives EXACTLY
     * 384.
     */
    private fun updateSpecWithExtra(spec: Int, startInset: Int, endInset: Int): Int {
        if (startInset == 0 && endInset == 0) {
            return spec
        }

        val mode: Int = View.MeasureSpec.getMode(spec)
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.EXACTLY) {
            return View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(spec) - startInset - endInset,
                mode
            )
        }
        return spec
    }

    override fun canScrollVertically(): Boolean = true

    /**
     * The type that generateDefaultLayoutParams creates, wrapping content in both directions.
     */
    class CalendarLayoutParams : RecyclerView.LayoutParams {

        var slotStart: Int = 0
        var slotEnd: Int = 0

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

}
