/*
 * Animates a calendar widget between a full-month grid and a single-week row. animateMode cancels
 * any running animators and rotates the expand arrow. It then runs two 200 ms height animators
 * together, one on the root view and one on the month header container. Expanding switches the
 * calendar to six rows and shows the container as soon as the animation starts. Collapsing keeps
 * the month grid until the end, then sets one row, scrolls to the selected date and hides the
 * container.
 */
package com.privovik.commander.screens.booking_flow.creating.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.updateLayoutParams
import com.privovik.commander.R
import com.privovik.commander.databinding.WidgetCalendarBinding
import com.privovik.common.utils.getDimen
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.LocalDate

class BookingCalendarAnimationDelegate(
    private val binding: WidgetCalendarBinding
) {
    companion object {
        private const val ANIMATION_DURATION = 200L
        public const val ARROW_ANGLE = 90.0F
    }

    /**
     * Kept so the next animateMode or clear can cancel a run still in progress.
     */
    private var widgetAnimator: Animator? = null
    private var monthContainerAnimator: Animator? = null

    private val calendarMonthHeaderHeight = binding.getDimen(R.dimen.calendar_month_height)
    private val calendarDayCellHeight = binding.getDimen(R.dimen.calendar_widget_cell_height)

    /**
     * Header plus one row of day cells. With a 40 px header and 48 px cells this is 88 px, while
     * the month height below is 40 + 6 × 48 = 328 px.
     */
    private val calendarWeekHeight = calendarMonthHeaderHeight + calendarDayCellHeight
    private val calendarMonthHeight = calendarMonthHeaderHeight + 6 * calendarDayCellHeight

    private val monthContainerHeight = binding.getDimen(R.dimen.grid_5)

    private val animationInterpolator = AccelerateDecelerateInterpolator()

    fun animateMode(mode: CalendarMode, selectedDate: LocalDate) {
        widgetAnimator?.cancel()
        monthContainerAnimator?.cancel()

        animateToggleIcon(mode)

        val isWeekAnimation = mode == CalendarMode.Week
        // Starts from the current measured height, so a call made mid-animation continues from
        // where the cancelled run stopped instead of jumping.
        val widgetHeightBefore = binding.root.height
        val widgetHeightAfter = getWidgetHeight(mode)
        widgetAnimator = createAnimator(binding.root, widgetHeightBefore, widgetHeightAfter)
        // When expanding, the six-row grid and the month scroll are applied when the height starts
        // growing, so the space being revealed already shows the full month.
        if (!isWeekAnimation) {
            widgetAnimator?.let { animator ->
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) {
                        updateCalendarMode(mode, calendarMonthHeight)
                        binding.calendar.scrollToMonth(selectedDate.yearMonth)
                    }

                })
            }
        }
        widgetAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            // When collapsing, the single-row setup waits for the end so the shrinking area still
            // shows the month. A started ValueAnimator also reports onAnimationEnd when cancelled,
            // so a cancelled collapse still applies this step.
            override fun onAnimationEnd(animation: Animator) {
                if (isWeekAnimation) {
                    updateCalendarMode(mode, calendarWeekHeight)
                    binding.calendar.scrollToDate(selectedDate)
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })

        val monthHeightBefore = binding.monthContainer.height
        val monthHeightAfter = getMonthContainerHeight(mode)
        monthContainerAnimator = createAnimator(binding.monthContainer, monthHeightBefore, monthHeightAfter)
        if (!isWeekAnimation) {
            monthContainerAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.monthContainer.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit
            })
        }
        if (isWeekAnimation) {
            monthContainerAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // The container is set to GONE only after its height reaches 0, so it shrinks
                    // visibly instead of vanishing at once.
                    binding.monthContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) = Unit
            })
        }

        widgetAnimator?.start()
        monthContainerAnimator?.start()
    }

    /**
     * The title's height is read at call time, so it counts as 0 if the widget has not been laid
     * out yet.
     */
    private fun getWidgetHeight(mode: CalendarMode) =
        when (mode) {
            CalendarMode.Month -> binding.titleContainer.height + monthContainerHeight + calendarMonthHeight
            CalendarMode.Week -> binding.titleContainer.height + calendarWeekHeight
        }

    private fun getMonthContainerHeight(mode: CalendarMode) =
        when (mode) {
            CalendarMode.Month -> monthContainerHeight
            CalendarMode.Week -> 0
        }

    /**
     * Each frame writes the interpolated value into the view's layout height, which requests a new
     * layout. The cast holds because ofInt produces Int values.
     */
    private fun createAnimator(view: View, fromValue: Int, toValue: Int) =
        ValueAnimator.ofInt(fromValue, toValue).apply {
            duration = ANIMATION_DURATION
            interpolator = animationInterpolator
            addUpdateListener { animator ->
                with(view) {
                    updateLayoutParams {
                        height = animator.animatedValue as Int
                    }
                }
            }
        }

    // Month mode shows a full six-row grid, week mode a single row
    private fun updateCalendarMode(mode: CalendarMode, newCalendarHeight: Int) {
        when (mode) {
            CalendarMode.Month -> binding.calendar.updateMonthConfiguration(maxRowCount = 6, hasBoundaries = true)
            CalendarMode.Week -> binding.calendar.updateMonthConfiguration(maxRowCount = 1, hasBoundaries = false)
        }
        binding.calendar.updateLayoutParams {
            height = newCalendarHeight
        }
    }

    /**
     * Rotation is absolute, -90° for month and 90° for week, so calling twice with the same mode
     * leaves the arrow where it is.
     */
    private fun animateToggleIcon(mode: CalendarMode) {
        val angle = when (mode) {
            CalendarMode.Month -> -ARROW_ANGLE
            CalendarMode.Week -> ARROW_ANGLE
        }

        binding.expand.animate()
            .rotation(angle)
            .start()
    }

    /**
     * Views keep whatever height they had reached when the animators were cancelled.
     */
    fun clear() {
        widgetAnimator?.cancel()
        monthContainerAnimator?.cancel()
    }
}
