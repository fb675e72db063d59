/*
 * Shows a scrollable calendar of single-row pages, one row per month page, with a label for the
 * visible month, a label for the selected date, and previous, next and expand buttons. The caller
 * sets click handling with setBinderData and pushes the selected date and mode through
 * updateState. The selected date is held in the widget and read lazily by DataProvider, so cells
 * rebound by notifyDateChanged pick up the new selection. Mode changes are animated by a delegate
 * that exists only while the view is attached.
 */
package com.privovik.commander.screens.booking_flow.block.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.privovik.commander.R
import com.privovik.commander.databinding.WidgetCalendarBinding
import com.privovik.commander.screens.booking_flow.creating.widget.BookingCalendarAnimationDelegate
import com.privovik.commander.screens.booking_flow.creating.widget.CalendarMode
import com.privovik.squireui.utils.dimen
import com.privovik.squireui.widgets.MonthBinder
import com.privovik.squireui.widgets.calendar.CalendarWidget
import com.privovik.squireui.widgets.calendar.DayItem
import com.privovik.squireui.widgets.calendar.ItemProvider
import com.privovik.squireui.widgets.calendar.delegates.HiddenDayItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayItem
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.privovik.squireui.widgets.calendar.delegates.hiddenDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.labelDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.selectedDayDelegate
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

class BlockTimeCalendarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CalendarWidget<SquireViewContainer>(context, attrs, defStyleAttr) {

    /**
     * Inflated with this as the parent, so the calendar, labels and buttons below all come from
     * that layout.
     */
    private val binding = WidgetCalendarBinding.inflate(LayoutInflater.from(context), this)
    override val calendarView: CalendarView = binding.calendar
    /**
     * Stays null until the first updateState. tryToScrollDate uses the null to jump to the date
     * instead of scrolling smoothly.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Set only by the scroll listener. The arrow buttons do nothing while it is null.
     */
    private var visibleMonth: YearMonth? = null
    private val dateFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.full_day_full_month_pattern))
    private val monthFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.calendar_month_pattern))
    private var mode: CalendarMode = CalendarMode.Week
    /**
     * The expand button only calls this. The widget changes its mode only when the caller passes a
     * new mode to updateState.
     */
    var onCalendarModeChanged: () -> Unit = {}
    private var animationDelegate: BookingCalendarAnimationDelegate? = null

    init {
        // Each page shows a single row. In-dates and out-dates are kept so the row stays full, and
        // the provider hides them.
        this.calendarView.updateMonthConfiguration(
            inDateStyle = InDateStyle.ALL_MONTHS,
            outDateStyle = OutDateStyle.END_OF_GRID,
            maxRowCount = 1,
            hasBoundaries = false
        )
        // With no item animator, rebinding a changed date swaps the cell without a change
        // animation.
        this.calendarView.itemAnimator = null
        val heightPixel = calendarView.dimen(R.dimen.calendar_widget_cell_height)
        // The cell height comes from a dimension resource, and the width is spread automatically
        // across the row.
        this.calendarView.daySize = CalendarView.sizeAutoWidth(heightPixel)
        this.calendarView.monthHeaderBinder = MonthBinder()
        // The month label is rewritten only when the page's year-month actually changes, not on
        // every scroll callback.
        this.calendarView.monthScrollListener = { month ->
            val newVisibleMonth = month.yearMonth
            if (newVisibleMonth != visibleMonth) {
                visibleMonth = newVisibleMonth
                binding.month.text = monthFormatter.format(newVisibleMonth)
            }
        }
        val currentMonth = YearMonth.now()
        // The range covers the current month plus the next 12, which is 13 months in all.
        val endMonth = currentMonth.plusMonths(12)
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        this.calendarView.setup(currentMonth, endMonth, firstDayOfWeek)

        binding.expand.rotation = 90f
        binding.expand.setOnClickListener { onCalendarModeChanged() }
        binding.previous.setOnClickListener {
            // Paging is relative to the last reported visible month, not to the selected date.
            visibleMonth?.let { calendarView.smoothScrollToMonth(it.minusMonths(1)) }
        }
        binding.next.setOnClickListener {
            visibleMonth?.let { calendarView.smoothScrollToMonth(it.plusMonths(1)) }
        }
    }

    /**
     * The provider gets a lambda rather than the date itself, so it always reads the widget's
     * current selection.
     */
    fun setBinderData(onDayClicked: (LocalDate, DayItem) -> Unit) {
        this.setBinderData(
            viewContainerCreator = { view -> SquireViewContainer(view) },
            onDayClicked = onDayClicked,
            itemProvider = DataProvider { this.selectedDate },
            delegates = listOf(
                hiddenDayDelegate(),
                labelDayDelegate(),
                selectedDayDelegate()
            )
        )
    }

    /**
     * On a mode change the animation delegate handles the movement, and nothing moves if the view
     * is detached. Otherwise the widget scrolls itself. In both cases the selection and the date
     * label are then updated.
     */
    fun updateState(selectedDate: LocalDate, newMode: CalendarMode) {
        if (mode != newMode) {
            mode = newMode
            animationDelegate?.animateMode(newMode, selectedDate)
        } else {
            tryToScrollDate(selectedDate)
        }
        tryUpdateSelectedDate(selectedDate)
        binding.today.text = dateFormatter.format(selectedDate)
    }

    /**
     * This must run before tryUpdateSelectedDate. After that call the stored date equals the
     * target, and this method would never scroll.
     */
    private fun tryToScrollDate(date: LocalDate) {
        if (this.selectedDate != date) {
            if (this.selectedDate == null) {
                this.calendarView.scrollToDate(date)
            } else {
                this.calendarView.smoothScrollToDate(date)
            }
        }
    }

    /**
     * Both the previous and the new date are rebound so the old highlight clears and the new one
     * appears.
     */
    private fun tryUpdateSelectedDate(selectedDate: LocalDate) {
        if (this.selectedDate != selectedDate) {
            val oldDate = this.selectedDate
            this.selectedDate = selectedDate
            oldDate?.let { calendarView.notifyDateChanged(it) }
            calendarView.notifyDateChanged(selectedDate)
        }
    }

    override fun onAttachedToWindow() {
        // The delegate is recreated on each attach and cleared on detach, so it never outlives its
        // window.
        this.animationDelegate = BookingCalendarAnimationDelegate(binding)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        this.animationDelegate?.clear()
        this.animationDelegate = null
        super.onDetachedFromWindow()
    }

    private class DataProvider(private val selectedDate: () -> LocalDate?) : ItemProvider {

        /**
         * Captured once when the provider is built. A long-lived widget keeps hiding days relative
         * to that date.
         */
        private val today = LocalDate.now()

        // Only days of the shown month from today onward are visible.
        override fun getItem(day: CalendarDay): DayItem {
            // Days of another month, and any day before today, become HiddenDayItem. Take a week
            // that starts in the previous month, with today on its Wednesday. The previous month's
            // days and Monday and Tuesday are hidden, the selected day shows as selected, and the
            // rest show as labels.
            return when (day.owner) {
                DayOwner.THIS_MONTH -> {
                    when {
                        day.date.isBefore(today) -> HiddenDayItem
                        this.selectedDate() == day.date -> SelectedDayItem
                        else -> LabelDayItem
                    }
                }

                else -> HiddenDayItem
            }
        }
    }
}
