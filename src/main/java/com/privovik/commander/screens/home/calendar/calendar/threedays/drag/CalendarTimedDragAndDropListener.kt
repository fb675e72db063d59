/*
 * Drives one drag at a time over the three-day calendar: startDrag adds a bare mock view to the
 * root view, starts the platform drag with a timed shadow, and stores the dragged item, its bitmap
 * and the touch-to-shadow offset. onDrag then hides the child under the start point, rebuilds the
 * shadow for whatever target sits under the finger on each location event, and auto-scrolls near
 * the edges. A drop reports the last target and its computed period to onDragDrop, and drag end
 * resets every field and shows the hidden child again. The scroll animator and lastAnimatorValue
 * are shared by both scroll directions.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.drag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.toTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder.DateLabelProvider
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder.TimeLabelProvider
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder.TouchBasedPointProvider
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder.VerticallyCenteredPointProvider
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.starDragWithTimedShadow
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.EmptySlotViewHolder
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.SmallSlotViewHolder
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.TimeSlotViewHolder
import com.privovik.common.utils.removeFromParent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import java.time.Duration
import timber.log.Timber

/**
 * Being set as drag&drop listener to do the follows:
 *
 * 1) Update the item shadow while dragging (including jumping when target date is changed and
 * regular movements within the day
 *
 * 2) Perform the drop once it is done
 */
class CalendarTimedDragAndDropListener(
    private val recyclerView: RecyclerView,
    private val scrollBoundary: Float,
    private val calendarSpecs: CalendarSpecs,
    private val onDragDrop: (DraggableItem, DragTarget, TimePeriod) -> Unit
) : View.OnDragListener {

    private val timeLabelHeight = recyclerView.resources.getDimension(R.dimen.shadow_time_text_size) +
            recyclerView.resources.getDimension(R.dimen.shadow_time_vertical_paddings) * 2

    private var draggedShadowBitmap: Bitmap? = null
    private var mockView: View? = null
    private var draggedItem: DraggableItem? = null
    /**
     * Vertical distance from the touch point to the shadow top, so getShadowTop(500f) with a shift
     * of 40 gives 460.
     */
    private var draggedTouchShift = 0
    private var lastDragTarget: DragTarget? = null

    private var draggedOriginalView: View? = null

    /**
     * The animated Int grows toward 200,000 over 20 seconds with acceleration, and update
     * listeners turn the change between frames into scroll pixels, so auto-scroll speeds up the
     * longer it runs.
     */
    private val scrollAnimator = ValueAnimator.ofInt(200_000).apply {
        duration = 20_000
        interpolator = AccelerateInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            // Cancel also ends the animator, so stopScroll lands here too; dropping the listeners
            // keeps the next run from stacking a second scroll listener on top of the old one.
            override fun onAnimationEnd(animation: Animator) {
                removeAllUpdateListeners()
                setCurrentFraction(0f)
                lastAnimatorValue = 0
            }
        })
    }
    /**
     * Period last computed over a CalendarItem target; used to detect start-time changes for
     * haptics and passed to onDragDrop on drop.
     */
    private var lastTargetTimePeriod: TimePeriod? = null

    /**
     * Returning true for every action keeps this listener subscribed, so it goes on receiving
     * location and drop events for the whole drag.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                prepareForDrag(event)
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                updateShadow(event, giveHapticFeedback = true)
                scrollIfNeeded(event)
            }
            // The platform sends DROP before ENDED, so handleDrop still sees the drag state before
            // this clears it.
            DragEvent.ACTION_DRAG_ENDED -> {
                clearDrag()
            }
            DragEvent.ACTION_DROP -> {
                handleDrop()
            }
        }
        return true
    }

    /**
     * Hides the child under the start point so only the shadow represents it, and hands the mock
     * view to the layout manager only when startDrag has already stored a dragged item.
     */
    private fun prepareForDrag(event: DragEvent) {
        //prepare for drag if it's a fresh start
        val targetView: View? = recyclerView.findChildViewUnder(event.x, event.y)
        // With no child under the point nothing is hidden, but the drag itself is not cancelled.
        if (targetView == null) {
            //can not perform dragging if no view is under the dragged point
            Timber.e("View was null at the drag start")
        } else {
            draggedOriginalView = targetView
            targetView.visibility = View.GONE
            if (draggedItem != null) {
                (recyclerView.layoutManager as? ThreeDaysCalendarLayoutManager)?.let { layoutManager ->
                    layoutManager.draggedView = mockView
                }
            }
        }
    }

    /**
     * Cancelling the animator here also triggers its end listener, which removes scroll listeners
     * and resets lastAnimatorValue.
     */
    private fun clearDrag() {
        mockView?.removeFromParent()
        mockView = null
        draggedOriginalView?.visibility = View.VISIBLE
        draggedOriginalView = null
        draggedShadowBitmap = null
        draggedItem = null
        lastDragTarget = null
        lastTargetTimePeriod = null
        draggedTouchShift = 0
        stopScroll()
        (recyclerView.layoutManager as? ThreeDaysCalendarLayoutManager)?.let { layoutManager ->
            layoutManager.draggedView = null
        }
    }

    private fun handleDrop() {
        // Nothing is reported if the finger never passed over a recognised target during this
        // drag.
        lastDragTarget?.let { dragTarget ->
            if (draggedItem == null) {
                Timber.e("Unsupported drag for $lastDragTarget. Dragged item is null")
            } else {
                // The period passed is the one last computed over a CalendarItem target in this
                // drag, or the dragged item's own period when none was computed.
                onDragDrop(
                    draggedItem!!,
                    dragTarget,
                    lastTargetTimePeriod ?: draggedItem!!.calendarItem.toTimePeriod()
                )
            }
        }
    }

    /**
     * Horizontal scrolling nudges by one pixel when x is within scrollBoundary of the left or
     * right edge of the outer list. Vertical scrolling compares the shadow top with half the
     * boundary at the top but the raw touch y with the full boundary at the bottom; with a
     * boundary of 100, a shadow top of 40 scrolls up and a touch y above height - 100 scrolls
     * down.
     */
    private fun scrollIfNeeded(event: DragEvent) {
        //horizontal scroll is being managed by the parent
        val recyclerToScroll = recyclerView.parent.let { parent ->
            if (parent is RecyclerView) parent else recyclerView
        }
        if (event.x < scrollBoundary) {
            recyclerToScroll.smoothScrollBy(-1, 0)
        } else if (event.x > recyclerToScroll.width - scrollBoundary) {
            recyclerToScroll.smoothScrollBy(1, 0)
        }

        //vertical scrolling
        val shadowTop = getShadowTop(event.y)
        if (shadowTop < scrollBoundary / 2) {
            smoothScrollUp(recyclerToScroll, event)
        } else if (event.y > recyclerView.height - scrollBoundary) {
            smoothScrollDown(recyclerToScroll, event)
        } else {
            // Leaving both edge zones cancels any running auto-scroll.
            stopScroll()
        }
    }

    private fun getShadowTop(touchY: Float) =
        touchY - draggedTouchShift

    /**
     * The item must implement both DraggableItem and DragTarget, or the casts throw; as a
     * CalendarItem it always gets a time label for its own period.
     */
    fun startDrag(shadowBitmap: Bitmap, item: CalendarItem, motionEvent: MotionEvent) {
        // This bare view is the drag source whose shadow is swapped on each update; clearDrag
        // removes it from its parent.
        val mockView = View(recyclerView.context)
        (recyclerView.rootView as ViewGroup).addView(mockView)

        val shadowBuilder = mockView.starDragWithTimedShadow(
            shadowBitmap,
            getTouchPointProviderFor(item as DraggableItem, motionEvent.toPoint()),
            getLabelTextProviderFor(item as DragTarget, context = recyclerView.context)
        )
        this.mockView = mockView
        // Recorded so later location events can convert touch y into the shadow's top edge.
        draggedTouchShift = shadowBuilder.distanceFromTouchToShadowTop
        draggedShadowBitmap = shadowBitmap
        draggedItem = item
        mockView.performHapticFeedback()
    }

    /**
     * CalendarItem targets get a time label for their period and DayItem targets a date label; any
     * other target throws.
     */
    private fun getLabelTextProviderFor(
        dragTarget: DragTarget,
        context: Context
    ) = when (dragTarget) {
        is com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem -> {
            TimeLabelProvider(
                dragTarget.toTimePeriod(),
                context,
            )
        }

        is com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayItem -> {
            DateLabelProvider(dragTarget.date, context)
        }

        else -> {
            //can not provide text for other day elements
            throw IllegalArgumentException("Unexpected drag target: $dragTarget")
        }
    }

    /**
     * Accepts null, which falls to the touch-based provider.
     */
    private fun getTouchPointProviderFor(item: DraggableItem?, touchPoint: Point) =
        if (item is EmptySlot) {
            // an empty slot positions the drag shadow vertically centered on the touch point
            VerticallyCenteredPointProvider(touchPoint)
        } else {
            //for any other item - we should use the actual touch point
            TouchBasedPointProvider(touchPoint)
        }

    /**
     * Registers one update listener only when the animator is idle, and that listener keeps the
     * event from this moment, so each frame redraws the shadow for those same coordinates while
     * content scrolls under it. With animated values 120 then 135 it scrolls down 15 pixels; a
     * jump above 100 is skipped, though lastAnimatorValue still advances.
     */
    private fun smoothScrollDown(recyclerView: RecyclerView, event: DragEvent) {
        if (!scrollAnimator.isRunning) {
            // Restarts from the beginning so the speed ramps up again from zero.
            scrollAnimator.setCurrentFraction(0f)
            scrollAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                val pixelsToScroll = value - lastAnimatorValue
                lastAnimatorValue = value
                if (pixelsToScroll > 100) return@addUpdateListener
                recyclerView.scrollBy(0, pixelsToScroll)
                updateShadow(event, giveHapticFeedback = false)
            }
            scrollAnimator.start()
        }
    }

    private fun stopScroll() {
        scrollAnimator.cancel()
    }

    /**
     * Previous animated value, shared by both directions and reset to 0 when the animator ends.
     */
    internal var lastAnimatorValue = 0

    /**
     * Same frame-delta scheme as smoothScrollDown but negated: values 120 then 135 give -15,
     * scrolling up 15 pixels, and deltas below -100 are skipped.
     */
    private fun smoothScrollUp(recyclerView: RecyclerView, event: DragEvent) {
        if (!scrollAnimator.isRunning) {
            scrollAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                val pixelsToScroll = -value + lastAnimatorValue
                lastAnimatorValue = value
                if (pixelsToScroll < -100) return@addUpdateListener
                recyclerView.scrollBy(0, pixelsToScroll)
                updateShadow(event, giveHapticFeedback = false)
            }
            scrollAnimator.start()
        }
    }

    /**
     * Does nothing when no mock view exists, that is before startDrag or after clearDrag.
     */
    private fun updateShadow(
        event: DragEvent,
        giveHapticFeedback: Boolean
    ) {
        if (mockView == null) {
            Timber.w("Dragged view became null")
            return
        }
        val targetView: View? = recyclerView.findChildViewUnder(event.x, event.y)
        val shadowTop = getShadowTop(event.y)

        // When the finger is over no recognised item, lastDragTarget keeps the previous target, so
        // a drop still goes to the last target recognised.
        val targetItem = getItemForView<DragTarget>(targetView, recyclerView)

        if (targetItem != null) {
            if (targetItem is CalendarItem) {
                // targetView is non-null here because getItemForView returns null for a null view.
                updateTimeBasedShadow(
                    shadowTop,
                    targetView!!,
                    targetItem,
                    event,
                    giveHapticFeedback
                )
            } else if (targetItem is DayItem) {
                updateDateBasedShadow(event, targetItem)
            }
            // DragTargets that are neither CalendarItem nor DayItem update only the remembered
            // target, leaving the shadow as it was.
            lastDragTarget = targetItem
        }
    }

    /**
     * Constructs the shifting shadow when the drag target for the current drag action is a
     * day. Makes it to shift to the target day by updating the shadow
     */
    private fun updateDateBasedShadow(
        event: DragEvent,
        targetItem: DayItem
    ) {
        // Day targets always show the shadow as available and label it with the target date.
        mockView!!.updateDragShadow(
            CurrentTimeShadowBuilder(
                viewBitmap = draggedShadowBitmap!!,
                touchPointProvider = getTouchPointProviderFor(draggedItem, event.toPoint()),
                labelTextProvider = DateLabelProvider(
                    targetItem.date,
                    context = mockView!!.context
                ),
                context = mockView!!.context,
                isAvailable = true
            )
        )
    }

    /**
     * Turns the shadow top's offset from the target view's top into minutes after the target's
     * start, floored to 15 minutes. With heightPerMinute 2, a shadow top of 652 and a view y of
     * 400, the offset is 126 minutes, floored to 120, so an 08:00 start gives 10:00.
     */
    private fun updateTimeBasedShadow(
        draggedViewTopInChildCoordinates: Float,
        targetView: View,
        targetItem: CalendarItem,
        event: DragEvent,
        giveHapticFeedback: Boolean
    ) {
        val minutesFromCalendarStart =
            (draggedViewTopInChildCoordinates - targetView.y) / calendarSpecs.heightPerMinute
        val targetTime =
            targetItem.start.plus(minutesFromCalendarStart.minutesToGivenPrecision())

        // Vibrates only on real location events and only when the computed start time differs from
        // the previous one, so scroll-driven redraws stay silent.
        if (giveHapticFeedback && lastTargetTimePeriod?.from != targetTime.toLocalTime()) {
            targetView.performHapticFeedback()
        }

        // Empty slots always take 30 minutes, while other items keep their own duration.
        val duration = when (draggedItem) {
            is EmptySlot -> Duration.ofMinutes(30)
            else -> draggedItem!!.calendarItem.duration
        }
        // Both ends go through toLocalTime, so the date is dropped: 23:30 plus 60 minutes gives a
        // period ending at 00:30.
        lastTargetTimePeriod = TimePeriod(
            from = targetTime.toLocalTime(),
            to = targetTime.plus(duration).toLocalTime()
        )
        draggedShadowBitmap?.let { unscaledShadowBitmap ->
            val showAvailability = draggedItem == targetItem || targetItem !is TimeSlot
            mockView!!.updateDragShadow(
                CurrentTimeShadowBuilder(
                    viewBitmap = unscaledShadowBitmap,
                    touchPointProvider = getTouchPointProviderFor(draggedItem, event.toPoint()),
                    labelTextProvider = TimeLabelProvider(
                        lastTargetTimePeriod!!,
                        context = recyclerView.context,
                    ),
                    context = recyclerView.context,
                    isAvailable = showAvailability
                )
            )
        }
    }

    /**
     * Uses TEXT_HANDLE_MOVE from API 27 and the deprecated KEYBOARD_TAP on older versions.
     */
    private fun View.performHapticFeedback() {
        @Suppress("DEPRECATION")
        performHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                HapticFeedbackConstants.TEXT_HANDLE_MOVE
            } else {
                HapticFeedbackConstants.KEYBOARD_TAP
            }
        )
    }

    /**
     * Makes the minutes count based on 15 minutes precision
     * for example it'll round 44 minutes to 30
     */
    private fun Float.minutesToGivenPrecision(): Duration {
        // Truncation works toward zero for negatives too: -20.4 becomes -20, and -20 % 15 is -5,
        // giving -15.
        val minutes = toLong()
        return Duration.ofMinutes(minutes - minutes % 15)
    }

    /**
     * Delegate-based holders give their bound item only when it is a T, and null otherwise. The
     * three custom holders cast their field straight to the reified T, which throws if it is not
     * one, and any other holder or a null view gives null.
     */
    private inline fun <reified T> getItemForView(
        targetView: View?,
        recyclerView: RecyclerView
    ) = when (val targetViewHolder = targetView?.let { recyclerView.getChildViewHolder(it) }) {
        is AdapterDelegateViewBindingViewHolder<*, *> ->
            if (targetViewHolder.item is T) targetViewHolder.item as T else null
        is EmptySlotViewHolder -> targetViewHolder.slot as T
        is TimeSlotViewHolder -> targetViewHolder.calendarItem as T
        is SmallSlotViewHolder -> targetViewHolder.item as T
        else -> null
    }
}
