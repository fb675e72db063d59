/*
 * Vertical layout base class that installs a DayBinderManager on the calendarView a subclass
 * supplies. It brings together cell creation, click handling, per-day item lookup and the
 * delegates that draw each item.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.kizitonwose.calendarview.CalendarView

import java.time.LocalDate

@Suppress("MemberVisibilityCanBePrivate")
abstract class CalendarWidget<Container : BaseViewContainer>(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    orientation = VERTICAL
  }

  abstract val calendarView: CalendarView

  protected fun setBinderData(
    viewContainerCreator: (View) -> Container,
    onDayClicked: (LocalDate, DayItem) -> Unit,
    itemProvider: ItemProvider,
    delegates: List<DayDelegate<out DayItem, out Container>>,
  ) {

    // The cast drops the declared variance, so a delegate whose isForType accepts items it cannot
    // bind fails only at runtime. The apply block runs each delegate's init before any cell is
    // bound.
    @Suppress("UNCHECKED_CAST")
    calendarView.dayBinder = DayBinderManager(
      viewContainerCreator,
      onDayClicked,
      itemProvider,
      delegates as List<DayDelegate<DayItem, Container>>
    ).apply { init(context) }
  }
}
