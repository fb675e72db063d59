/*
 * Shows a booking calendar as one-week rows on a CalendarView, with a month title and
 * previous/next buttons that page by month. The host calls setBinderData once to connect the
 * day-click callback and DataProvider, then pushes state through updateState. The first
 * updateState call sets up the scroll range. The selected date, available days and first available
 * date live in fields that DataProvider reads through lambdas, so an update only has to call
 * notifyDateChanged for the dates that changed. Month changes and expand clicks go out through
 * OnCalendarListener, and mode animation goes to a delegate that exists only while the view is
 * attached.
 */
package com.privovik.commander.screens.booking_flow.creating.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.privovik.commander.databinding.WidgetCalendarBinding
import com.privovik.common.time.ShopDateTime
import com.privovik.squireui.utils.dimen
import com.privovik.squireui.widgets.MonthBinder
import com.privovik.squireui.widgets.calendar.CalendarWidget
import com.privovik.squireui.widgets.calendar.DayItem
import com.privovik.squireui.widgets.calendar.ItemProvider
import com.privovik.squireui.widgets.calendar.delegates.DotTodayItem
import com.privovik.squireui.widgets.calendar.delegates.HiddenDayItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDotDayItem
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayItem
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.privovik.squireui.widgets.calendar.delegates.undisplayedDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.hiddenDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.labelDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.selectedDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.dotTodayDelegate
import com.privovik.squireui.widgets.calendar.delegates.labelDotDayDelegate
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.HashSet
import java.util.Locale

class BookingCalendarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CalendarWidget<SquireViewContainer>(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout directly inside the widget.
     */
    private val binding = WidgetCalendarBinding.inflate(LayoutInflater.from(context), this)
    override val calendarView: CalendarView = binding.calendar

    private val dateFormatter =
        DateTimeFormatter.ofPattern(context.getString(com.privovik.commander.R.string.full_day_full_month_pattern))
    private val monthFormatter =
        DateTimeFormatter.ofPattern(context.getString(com.privovik.commander.R.string.calendar_month_pattern))

    var onCalendarListener: OnCalendarListener? = null

    private var animationDelegate: BookingCalendarAnimationDelegate? = null

    private var selectedDate: LocalDate? = null
    /**
     * Compared by data-class equality in tryUpdateAvailableDates, so a day whose isWorking flag
     * changes counts as changed.
     */
    private var availableDays: Set<SquireCalendarDay> = HashSet()

    /**
     * setup assigns this before binding.calendar.setup runs, so it is already non-null when
     * DataProvider force-unwraps it for the first bound day.
     */
    private var firstAvailableDate: LocalDate? = null

    /**
     * Stays null until the first scroll or the first selection; until then the previous and next
     * buttons do nothing.
     */
    private var visibleMonth: YearMonth? = null

    private var mode = CalendarMode.Week

    init {
        with(binding.calendar) {
            // With one row per page, each month is split into single-week pages, padded with days
            // from the neighbouring months that DataProvider hides.
            updateMonthConfiguration(
                inDateStyle = InDateStyle.ALL_MONTHS,
                outDateStyle = OutDateStyle.END_OF_GRID,
                maxRowCount = 1,
                hasBoundaries = false
            )

            // With no item animator, notifyDateChanged redraws cells in place instead of running
            // RecyclerView change animations.
            itemAnimator = null
            daySize = CalendarView.sizeAutoWidth(
                dimen(
                    com.privovik.commander.R.dimen.calendar_widget_cell_height
                )
            )
            monthHeaderBinder = MonthBinder()
            setMonthScrollListener {
                // A month spans several week pages, so onMonthChanged fires only when the month
                // really differs, while the title is refreshed on every scroll.
                if (it.yearMonth != visibleMonth) {
                    onCalendarListener?.onMonthChanged(it.yearMonth)
                    visibleMonth = it.yearMonth
                }
                binding.month.text = monthFormatter.format(it.yearMonth)
            }
        }

        with(binding) {
            expand.rotation = 90f
            expand.setOnClickListener {
                // Reports the current mode without changing it; mode changes only when the host
                // passes a new one back through updateState.
                onCalendarListener?.onModeChanged(mode)
            }

            previous.setOnClickListener {
                visibleMonth?.let {
                    // Pages relative to the tracked month, for example from March to February, not
                    // relative to the selected date.
                    binding.calendar.smoothScrollToMonth(it.minusMonths(1L))
                }
            }

            next.setOnClickListener {
                visibleMonth?.let {
                    binding.calendar.smoothScrollToMonth(it.plusMonths(1L))
                }
            }
        }
    }

    fun setBinderData(
        onDayClicked: (date: LocalDate, item: DayItem) -> Unit
    ) {
        // Day items are chosen by DataProvider and drawn by whichever delegate in this list
        // matches them.
        setBinderData(
            viewContainerCreator = {
                SquireViewContainer(it)
            },
            onDayClicked = onDayClicked,
            itemProvider = DataProvider(
                days = { availableDays },
                selectedDate = { selectedDate },
                firstDate = { firstAvailableDate }
            ),
            listOf(
                undisplayedDayDelegate(),
                hiddenDayDelegate(),
                labelDayDelegate(),
                selectedDayDelegate(),
                dotTodayDelegate(),
                labelDotDayDelegate()
            )
        )
    }

    fun updateState(
        firstAvailableDate: LocalDate,
        availableDays: Set<SquireCalendarDay>,
        selectedDate: LocalDate,
        newMode: CalendarMode
    ) {
        // Only the first call has a null firstAvailableDate, so later values of that argument are
        // ignored.
        if (this.firstAvailableDate == null) {
            setup(firstAvailableDate)
        }

        if (mode != newMode) {
            mode = newMode
            // A mode change hands positioning to the animation delegate instead of scrolling;
            // while the view is detached the delegate is null and nothing moves.
            animationDelegate?.animateMode(newMode, selectedDate)
        } else {
            // tryToScrollDate compares against the old selectedDate, so it has to run before
            // tryUpdateSelectedDate overwrites that field.
            tryToScrollDate(selectedDate)
        }

        tryUpdateSelectedDate(selectedDate)
        tryUpdateAvailableDates(availableDays)

        binding.today.text = dateFormatter.format(selectedDate)
    }

    private fun setup(firstAvailableDate: LocalDate) {
        this.firstAvailableDate = firstAvailableDate
        val previousMonth = firstAvailableDate.yearMonth
        // The range covers thirteen months, for example March through March of the next year, so
        // the user cannot scroll before the first available month.
        val nextMonth = firstAvailableDate.yearMonth.plusMonths(12)
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        binding.calendar.setup(
            startMonth = previousMonth,
            endMonth = nextMonth,
            firstDayOfWeek = firstDayOfWeek,
        )
    }

    private fun tryToScrollDate(selectedDate: LocalDate) {
        if (selectedDate != this.selectedDate) {
            // The first selection jumps without animation and sets visibleMonth, so the previous
            // and next buttons work right away.
            if (this.selectedDate == null) {
                visibleMonth = selectedDate.yearMonth
                calendarView.scrollToDate(selectedDate)
            } else {
                calendarView.smoothScrollToDate(selectedDate)
            }
        }
    }

    private fun tryUpdateSelectedDate(selectedDate: LocalDate) {
        if (this.selectedDate != selectedDate) {
            val previousSelectedDate = this.selectedDate
            this.selectedDate = selectedDate
            // The old date is redrawn too, so it loses its selected look.
            if (previousSelectedDate != null) {
                calendarView.notifyDateChanged(previousSelectedDate)
            }
            calendarView.notifyDateChanged(selectedDate)
        }
    }

    private fun tryUpdateAvailableDates(availableDays: Set<SquireCalendarDay>) {
        if (this.availableDays != availableDays) {
            // This is the symmetric difference: old {A,B} and new {B,C} give {A,C}, so only dates
            // that were added or removed are redrawn.
            val newAvailableDays = availableDays.minus(this.availableDays) + this.availableDays.minus(availableDays)
            this.availableDays = availableDays
            for (day in newAvailableDays) {
                calendarView.notifyDateChanged(day.date)
            }
        }
    }

    /**
     * The lambdas read the widget's current fields on every bind, so notifying a date is enough to
     * show new state.
     */
    private class DataProvider(
        private val days: () -> Set<SquireCalendarDay>,
        private val selectedDate: () -> LocalDate?,
        private val firstDate: () -> LocalDate?
    ) : ItemProvider {

        /**
         * Captured once when the provider is created, so the today marker does not move past
         * midnight until setBinderData runs again.
         */
        private val today = ShopDateTime.now().toLocalDate()

        override fun getItem(day: CalendarDay): DayItem {
            val date = day.date

            // Check order matters: padding days and days before the first available date are
            // hidden first, today wins over the selection but is told whether it is selected, and
            // the remaining days get a dot only when they are working days.
            return when {
                day.owner != DayOwner.THIS_MONTH -> HiddenDayItem
                date.isBefore(firstDate()!!) -> HiddenDayItem
                today == date -> DotTodayItem(date == selectedDate())
                date == selectedDate() -> SelectedDayItem
                else -> {
                    val squireCalendarDay = days().find { it.date == date }
                    if (squireCalendarDay != null && squireCalendarDay.isWorking) {
                        LabelDotDayItem
                    } else {
                        LabelDayItem
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        // Created before super runs so it exists on every attach, and it is cleared and dropped on
        // detach.
        animationDelegate = BookingCalendarAnimationDelegate(binding)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        animationDelegate?.clear()
        animationDelegate = null
        super.onDetachedFromWindow()
    }

    interface OnCalendarListener {
        fun onMonthChanged(month: YearMonth)
        fun onModeChanged(mode: CalendarMode)
    }
}
