/*
 * Binds calendar cells by asking the item provider for each day's item, picking the first delegate
 * that claims it, and storing the day and item on the container so clicks can use them.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.view.View

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder

import java.time.LocalDate

internal class DayBinderManager<V : BaseViewContainer>(
  private val viewContainerCreator: (View) -> V,
  private val onDayClicked: (LocalDate, DayItem) -> Unit,
  private val itemProvider: ItemProvider,
  private val delegates: List<DayDelegate<DayItem, V>>
) : DayBinder<V> {

  fun init(context: Context) {
    delegates.forEach {
      it.init(context)
    }
  }

  /**
   * A click is forwarded only after the cell has been bound and only when its item implements
   * ClickableDay.
   */
  override fun create(view: View) = viewContainerCreator(view).apply {
    this.view.setOnClickListener {
      this.day?.let { day ->
        this.item?.run {
          if (this is ClickableDay) {
            onDayClicked(day.date, this)
          }
        }
      }
    }
  }

  override fun bind(container: V, day: CalendarDay) {
    val item = itemProvider.getItem(day)
    // Delegate order matters because the first match wins. If no delegate matches, error throws
    // IllegalStateException.
    val delegate = delegates.firstOrNull { it.isForType(item) }
      ?: error("You have to add delegate for $item type")
    container.day = day
    container.item = item
    delegate.bind(container, day, item)
  }
}
