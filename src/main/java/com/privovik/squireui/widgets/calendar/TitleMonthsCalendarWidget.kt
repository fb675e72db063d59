/*
 * Base calendar widget that inflates a title, a calendar and previous/next buttons, and keeps
 * visibleMonth in step with scrolling. On construction it sets up six-row month pages and a
 * default range of 12 months either side of the current month, scrolled to today. Subclasses may
 * call setup again with their own range. Scroll events update visibleMonth and call monthListener.
 * The buttons and updateMonth move the calendar relative to that month or to a given one.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import com.privovik.squireui.R
import com.privovik.squireui.databinding.WidgetTitleMonthsCalendarBinding
import com.privovik.squireui.utils.dimen
import com.privovik.squireui.widgets.MonthBinder
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.utils.yearMonth

import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields

import java.util.Locale

abstract class TitleMonthsCalendarWidget<Container : BaseViewContainer>(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CalendarWidget<Container>(context, attrs, defStyleAttr) {

  protected val binding: WidgetTitleMonthsCalendarBinding = WidgetTitleMonthsCalendarBinding.inflate(
    LayoutInflater.from(context),
    this
  )

  override val calendarView: CalendarView = binding.calendar

  /**
   * The month last reported by scrolling or passed to updateMonth; the buttons step from it.
   */
  protected var visibleMonth: YearMonth

  /**
   * Called with each month the calendar scrolls to. By default it does nothing.
   */
  var monthListener: (YearMonth) -> Unit = {}

  init {
    visibleMonth = LocalDate.now().yearMonth

    with(calendarView) {
      // Pads every month with days from the neighbouring months to a full grid of six rows.
      // hasBoundaries keeps each month on its own page.
      updateMonthConfiguration(
        InDateStyle.ALL_MONTHS, OutDateStyle.END_OF_GRID,
        maxRowCount = 6, hasBoundaries = true
      )

      // Width fills the row, height is fixed
      daySize = CalendarView.sizeAutoWidth(dimen(R.dimen.calendar_item_height))
      monthHeaderBinder = MonthBinder()

      monthScrollListener = { month ->

        visibleMonth = month.yearMonth

        monthListener(visibleMonth)
      }

      // Setup calendar dates
      val firstDate = YearMonth.now()
      val lastDate = firstDate.plusMonths(12)
      val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
      // The default range runs from 12 months before to 12 months after the current month, 25
      // months in all.
      setup(firstDate.minusMonths(12), lastDate, firstDayOfWeek)
      scrollToDate(LocalDate.now())

      binding.previous.setOnClickListener {
        val previousMonth = visibleMonth.minusMonths(1)
        // visibleMonth only changes when the scroll listener fires, so repeated taps before then
        // step from the same month.
        calendarView.smoothScrollToMonth(previousMonth)
      }
      binding.next.setOnClickListener {
        val nextMonth = visibleMonth.plusMonths(1)
        calendarView.smoothScrollToMonth(nextMonth)
      }
    }
  }

  open fun updateMonth(month: YearMonth) {
    // Scroll calendar in case it was changed externally
    if (month != visibleMonth) {
      // Set before scrolling, so a repeat call with the same month does nothing.
      visibleMonth = month
      calendarView.smoothScrollToMonth(visibleMonth)
    }
  }

  fun setIconDrawable(drawable: Drawable?) {
    // Places the icon at the start of the title; passing null removes it.
    binding.datesTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
  }
}
