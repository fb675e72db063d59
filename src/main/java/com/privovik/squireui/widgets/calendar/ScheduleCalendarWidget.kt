/*
 * Shows a month calendar that starts at the month of a first schedule date and draws each day as
 * undisplayed, selected, hidden or labelled. The first call to update stores the first schedule
 * date and sets the calendar up for 24 months from that month. Later calls only redraw the days
 * whose state changed. setBinderData hands the binder a provider that reads the current selected
 * and first schedule dates through lambdas, so redrawn days use the latest values. updateMonth
 * also sets the title text for the visible month.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.util.AttributeSet

import com.privovik.common.time.rangeTo
import com.privovik.squireui.R
import com.privovik.squireui.widgets.calendar.delegates.HiddenDayItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayItem
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.privovik.squireui.widgets.calendar.delegates.UndisplayedDayItem
import com.privovik.squireui.widgets.calendar.delegates.hiddenDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.labelDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.selectedDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.undisplayedDayDelegate
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.utils.yearMonth

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields

import java.util.Locale

class ScheduleCalendarWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TitleMonthsCalendarWidget<SquireViewContainer>(context, attrs, defStyleAttr) {

  private val monthYearFormatter: DateTimeFormatter
  private val monthFormatter: DateTimeFormatter

  /**
   * Starts as today, so today's cell is drawn as selected until update supplies another date.
   */
  private var selectedDate: LocalDate = LocalDate.now()
  /**
   * Null until the first update; setupCalendar depends on it being assigned first.
   */
  private var firstScheduleDate: LocalDate? = null

  init {
    monthYearFormatter = DateTimeFormatter.ofPattern(
      context.getString(R.string.calendar_month_pattern),
      Locale.getDefault()
    )

    monthFormatter = DateTimeFormatter.ofPattern(
      context.getString(R.string.calendar_month_without_year_pattern),
      Locale.getDefault()
    )
  }

  private fun setupCalendar() {
    // The non-null assertion holds because this is only called from update, right after the field
    // is assigned.
    val firstDate = this.firstScheduleDate!!.yearMonth
    // The last month is 24 months after the first schedule month; for example, month 3 of one year
    // runs through month 3 two years later.
    val lastDate = firstDate.plusMonths(24)
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    binding.calendar.setup(firstDate, lastDate, firstDayOfWeek)
  }

  fun setBinderData(onDayClicked: (LocalDate, DayItem) -> Unit) {
    // The lambdas read the fields each time a day is bound. Before the first update, the first
    // schedule date falls back to today.
    setBinderData(
      { SquireViewContainer(it) },
      onDayClicked,
      DataProvider({ selectedDate }, { firstScheduleDate ?: LocalDate.now() }),
      listOf(
        undisplayedDayDelegate(),
        hiddenDayDelegate(),
        labelDayDelegate(),
        selectedDayDelegate()
      )
    )
  }

  private class DataProvider(
    private val selectedDate: () -> LocalDate,
    private val firstScheduleDate: () -> LocalDate
  ) : ItemProvider {

    /**
     * The order of checks matters. Out-of-month padding days come first, then selection, so a
     * selected date earlier than the first schedule date still shows as selected rather than
     * hidden.
     */
    override fun getItem(day: CalendarDay): DayItem {
      val date = day.date
      return when {
        day.owner != DayOwner.THIS_MONTH -> UndisplayedDayItem
        selectedDate() == date -> SelectedDayItem
        date.isBefore(firstScheduleDate()) -> HiddenDayItem
        else -> LabelDayItem
      }
    }
  }

  /**
   * @param firstScheduleDate days before this date are hidden; the calendar is set up from its month
   */
  fun update(selectedDate: LocalDate, firstScheduleDate: LocalDate) {

    // Set up calendar on the first update
    if (this.firstScheduleDate == null) {
      // Assigned before setupCalendar, which reads this field.
      this.firstScheduleDate = firstScheduleDate
      setupCalendar()
    } else if (firstScheduleDate != this.firstScheduleDate) {

      // Refresh the days between the old and the new first schedule date
      val firstDate = minOf(firstScheduleDate, this.firstScheduleDate!!)
      // Both ends of the range can change hidden state. For example, moving the first date from
      // day 10 to day 5 redraws days 5 through 10.
      val lastDate = maxOf(firstScheduleDate, this.firstScheduleDate!!)
      this.firstScheduleDate = firstScheduleDate

      // Inclusive
      (firstDate..lastDate).forEach { date ->
        calendarView.notifyDateChanged(date)
      }
    }

    // Refresh the previous and the new selected date
    if (selectedDate != this.selectedDate) {
      // The old date is kept so its cell can be redrawn without the selection.
      val previousSelectedDate = this.selectedDate
      this.selectedDate = selectedDate
      calendarView.notifyDateChanged(previousSelectedDate)
      calendarView.notifyDateChanged(selectedDate)
    }
  }

  /**
   * The grid and both navigation buttons follow the widget's enabled state.
   */
  override fun setEnabled(enabled: Boolean) {
    binding.apply {
      calendar.isEnabled = enabled
      previous.isEnabled = enabled
      next.isEnabled = enabled
    }

    super.setEnabled(enabled)
  }

  override fun updateMonth(month: YearMonth) {
    super.updateMonth(month)

    // Omit the year for months of the current year
    val formatter = if (java.time.YearMonth.now().year == visibleMonth.year) monthFormatter else
      monthYearFormatter

    // Uses visibleMonth, which the parent's updateMonth has already set to month if it differed.
    binding.datesTitle.setText(formatter.format(visibleMonth))
  }
}
