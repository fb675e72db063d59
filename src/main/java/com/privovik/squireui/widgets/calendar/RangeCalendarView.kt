/*
 * Calendar that shows a selected date range. Each day is classed as hidden, single selection,
 * range start, middle, end or plain label, and the matching delegate draws it. update swaps the
 * range, refreshes both the old and new cells, and writes a title from localized patterns. The
 * provider reads the current range lazily, so an update takes effect on the next bind.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.util.AttributeSet

import com.privovik.common.time.LocalDateRange
import com.privovik.squireui.R
import com.privovik.squireui.widgets.calendar.delegates.hiddenDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.HiddenDayItem
import com.privovik.squireui.widgets.calendar.delegates.labelDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.privovik.squireui.widgets.calendar.delegates.rangeEndDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.rangeMiddleDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.rangeStartDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.RangeEndDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeMiddleDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeStartDayItem
import com.privovik.squireui.widgets.calendar.delegates.selectedDayDelegate
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayItem
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import java.util.Locale

class RangeCalendarView : TitleMonthsCalendarWidget<SquireViewContainer> {

  /**
   * Starts as a single-day range of today until update is called.
   */
  private var dates: LocalDateRange = LocalDateRange(LocalDate.now(), LocalDate.now())

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
    context,
    attrs,
    defStyleAttr
  )

  fun setBinderData(
    onDayClicked: (LocalDate, DayItem) -> Unit
  ) {
    setBinderData(
      ::SquireViewContainer,
      onDayClicked,
      RangeDataProvider { dates },
      listOf(
        hiddenDayDelegate(),
        labelDayDelegate(),
        selectedDayDelegate(),
        rangeStartDayDelegate(),
        rangeMiddleDayDelegate(),
        rangeEndDayDelegate(),
      )
    )
  }

  fun update(newDates: LocalDateRange) {
    // Old dates are refreshed before reassignment so that cells leaving the range lose their
    // highlight; the new dates are refreshed after it.
    dates.forEach { date -> calendarView.notifyDateChanged(date) }
    dates = newDates
    dates.forEach { date -> calendarView.notifyDateChanged(date) }

    // A single-day range shows one full date; otherwise both ends use the short pattern inside the
    // range string.
    binding.datesTitle.text = if (dates.isSingle) {
      val pattern = context.getString(R.string.calendar_date_pattern)
      DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(dates.first)
    }
    else {
      val pattern = context.getString(R.string.calendar_short_date_pattern)
      val startDate = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        .format(dates.first)
      val endDate = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        .format(dates.last)
      context.getString(
        R.string.calendar_range_dates,
        startDate,
        endDate
      )
    }
  }

  private class RangeDataProvider(private val datesRange: () -> LocalDateRange) : ItemProvider {
    override fun getItem(day: CalendarDay): DayItem {
      val date: LocalDate = day.date
      val range = datesRange()

      return when {
        // Order matters: days from adjacent months are hidden first, and a single-day range must
        // match before the start check or that day would be drawn as a range start.
        day.owner != DayOwner.THIS_MONTH -> HiddenDayItem
        range.isSingle && range.start == date -> SelectedDayItem
        range.start == date -> RangeStartDayItem
        range.last == date -> RangeEndDayItem
        // Matches only days strictly between the ends; for the 3rd to the 5th, only the 4th.
        date.isAfter(range.first) && date.isBefore(range.last) -> RangeMiddleDayItem
        else -> LabelDayItem
      }
    }
  }
}
