/*
 * A month-paged calendar that highlights one selected date. Setup builds a range of ten years
 * around the current month and wires the previous/next buttons to scroll relative to the month
 * last reported by the scroll listener. setBinderData supplies the click handler and the three day
 * delegates. updateState scrolls to a new date and redraws only the old and new selected cells.
 * DataProvider reads the selection through a function reference, so each cell bind sees the
 * current value.
 */
package com.privovik.commander.screens.home.calendar.date_picker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.privovik.commander.R
import com.privovik.commander.databinding.WidgetCalendarDatePickerBinding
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
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

class CalendarDatePickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CalendarWidget<SquireViewContainer>(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first updateState, so no day is drawn as selected before then.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Stays null until the first scroll callback; while null, the previous and next buttons do
     * nothing.
     */
    private var visibleMonth: YearMonth? = null

    private val binding = WidgetCalendarDatePickerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override val calendarView = binding.calendar
    var onMonthChanged: (YearMonth) -> Unit = {}

    init {
        with(calendarView) {
            daySize = CalendarView.sizeAutoWidth(dimen(calendarView, R.dimen.calendar_widget_cell_height))
            monthHeaderBinder = MonthBinder()
            monthScrollListener = { month ->
                if (month.yearMonth != visibleMonth) {
                    visibleMonth = month.yearMonth
                    onMonthChanged(month.yearMonth)
                }
            }
            // If the current month is June, the range runs from June five years back to June five
            // years ahead, which is 121 months.
            val startMonth = YearMonth.now().minusYears(5)
            val endMonth = YearMonth.now().plusYears(5)
            // Using Locale.ROOT keeps the first weekday the same whatever the device locale is.
            val firstDayOfWeek = WeekFields.of(Locale.ROOT).firstDayOfWeek
            setup(startMonth, endMonth, firstDayOfWeek)
        }

        with(binding) {
            previous.setOnClickListener {
                visibleMonth?.let {
                    calendarView.smoothScrollToMonth(it.previous)
                }
            }
            next.setOnClickListener {
                visibleMonth?.let {
                    calendarView.smoothScrollToMonth(it.next)
                }
            }
        }
    }

    fun setBinderData(onDayClicked: (LocalDate, DayItem) -> Unit) {
        setBinderData(
            ::SquireViewContainer,
            onDayClicked,
            DataProvider(::selectedDate),
            listOf(
                hiddenDayDelegate(),
                labelDayDelegate(),
                selectedDayDelegate()
            )
        )
    }

    fun updateState(selectedDate: LocalDate) {
        // Scrolling must run first because it compares against the previous selection. After
        // tryUpdateSelectedDate the two would already be equal, and the calendar would never
        // scroll.
        tryToScrollDate(selectedDate)
        tryUpdateSelectedDate(selectedDate)
    }

    private fun tryToScrollDate(date: LocalDate) {
        if (selectedDate != date) {
            calendarView.scrollToDate(date)
        }
    }

    private fun tryUpdateSelectedDate(selectedDate: LocalDate) {
        if (this.selectedDate != selectedDate) {
            val oldDate = this.selectedDate
            this.selectedDate = selectedDate
            // The old cell is refreshed so it redraws as a LabelDayItem. Moving from the 3rd to
            // the 9th rebinds exactly those two days.
            oldDate?.let { calendarView.notifyDateChanged(it) }
            calendarView.notifyDateChanged(selectedDate)
        }
    }

    private class DataProvider(
        private val selectedDate: () -> LocalDate?
    ) : ItemProvider {

        override fun getItem(day: CalendarDay): DayItem {
            val date: LocalDate = day.date

            return when {
                // Padding days from adjacent months are hidden, even when they match the selected
                // date.
                day.owner != DayOwner.THIS_MONTH -> HiddenDayItem
                selectedDate() == date -> SelectedDayItem
                else -> LabelDayItem
            }
        }
    }
}
