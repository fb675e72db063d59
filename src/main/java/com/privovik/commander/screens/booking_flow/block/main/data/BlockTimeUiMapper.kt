/*
 * Turns the block-time screen state into its list rows and into the label and enabled flag of its
 * button. mapToItems branches on whether the args are New or Edit. For a new block it builds
 * calendar, full-day, time, description and frequency rows. For an edit it builds time and
 * description rows, plus recurring-scope rows. getButtonData decides edit-mode enabling by hashing
 * the saved block's start time, end time and description and the current state's values. Private
 * builders make each row, with ids taken from BlockTime.Item names.
 */
package com.privovik.commander.screens.booking_flow.block.main.data

import com.privovik.commander.R
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.screens.appointment.cancel.data.ModifyingRecurringEvent
import com.privovik.commander.screens.booking_flow.block.main.BlockTime
import com.privovik.commander.screens.booking_flow.block.main.adapter.BlockTimeCalendarListItem
import com.privovik.commander.screens.booking_flow.block.main.adapter.BlockTimeTimeListItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingNotesItem
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.delegates.CheckboxListItem
import com.privovik.squireui.list.delegates.IconTitleListItem

import java.time.LocalTime

import java.util.Objects

object BlockTimeUiMapper {

  fun getButtonData(state: BlockTime.State): Pair<Text, Boolean> {
    // Smart cast lets state.args.blockedTime be read directly inside this branch.
    if (state.args is BlockTimeArgs.Edit) {
      // The update button is enabled only when time or description changed
      val originalHashCode = calculateOriginalHash(state.args.blockedTime)
      val newHashCode = calculateNewHash(state.startTime, state.endTime, state.description)
      return Text.ResText(R.string.update_block_time) to (originalHashCode != newHashCode)
    } else {
      return Text.ResText(
        if (state.isFullDaySelected) R.string.block_full_day else R.string.blocked_selected
      ) to true
    }
  }

  private fun calculateOriginalHash(blockedTime: BlockedTime): Int {
    // Only the time of day is taken, so the date of the saved block plays no part in the
    // comparison.
    val start = blockedTime.start.toLocalTime()
    val end = blockedTime.end.toLocalTime()
    val description = blockedTime.description
    return Objects.hash(start, end, description)
  }

  /**
   * Uses the same Objects.hash field order as calculateOriginalHash (start, end, description); the
   * two results are comparable only while that order matches.
   */
  private fun calculateNewHash(
    start: LocalTime,
    end: LocalTime,
    description: String?
  ): Int {
    return Objects.hash(start, end, description)
  }

  fun mapToItems(state: BlockTime.State): List<SquireListItem> {
    val items = mutableListOf<SquireListItem>()
    when (state.args) {
      is BlockTimeArgs.New -> {
        items.add(
          BlockTimeCalendarListItem(
            selectedDate = state.selectedDate,
            mode = state.calendarMode
          )
        )
        items.add(fullDayItem(isChecked = state.isFullDaySelected))
        // With full day checked there is no time range to pick, so the time row is dropped.
        if (!state.isFullDaySelected) {
          items.add(timeItem(state.startTime, state.endTime, true))
        }
        // Null, empty or whitespace-only descriptions all show the add-description row instead of
        // the notes row.
        if (state.description.isNullOrBlank()) {
          items.add(addDescriptionItem())
        } else {
          items.add(descriptionItem(state.description))
        }
        items.add(frequency(state.frequency))
      }
      is BlockTimeArgs.Edit -> {
        // Here the time row is the first item, so it gets no top divider, unlike the new-block
        // case where it follows the full-day checkbox.
        items.add(timeItem(state.startTime, state.endTime, false))
        if (state.description.isNullOrBlank()) {
          items.add(addDescriptionItem())
        } else {
          items.add(descriptionItem(state.description))
        }
        // The two checkboxes mirror state.recurring. If it is neither ONLY_THIS nor ALL, both show
        // unchecked.
        if (state.args.blockedTime.isRecurring) {
          items.add(
            CheckboxListItem(
              id = BlockTime.Item.RECURRING_THIS.name,
              isChecked = state.recurring == ModifyingRecurringEvent.ONLY_THIS,
              title = Text.ResText(R.string.this_block_time)
            )
          )
          items.add(
            CheckboxListItem(
              id = BlockTime.Item.RECURRING_ALL.name,
              isChecked = state.recurring == ModifyingRecurringEvent.ALL,
              title = Text.ResText(R.string.all_block_times)
            )
          )
        }
      }
    }
    return items
  }

  /**
   * Checkbox placed on the right, with its id taken from the FULL_DAY item name.
   */
  private fun fullDayItem(isChecked: Boolean): CheckboxListItem {
    return CheckboxListItem(
      id = BlockTime.Item.FULL_DAY.name,
      title = Text.ResText(R.string.block_full_day),
      checkboxGravity = CheckboxListItem.CheckboxGravity.RIGHT,
      isChecked = isChecked,
    )
  }

  private fun timeItem(
    startTime: LocalTime,
    endTime: LocalTime,
    isSetDivider: Boolean
  ): BlockTimeTimeListItem {
    // Each end picks its format by its minutes: 09:00 uses the hour-only pattern, while 09:30 uses
    // the full pattern.
    return BlockTimeTimeListItem(
      startTime = startTime,
      endTime = endTime,
      startTimeTitle = Text.LocalDateText(
        date = startTime,
        pattern = if (startTime.minute == 0) {
          R.string.appointment_end_time_hour_only_format
        } else {
          R.string.appointment_end_time_format
        }
      ),
      endTimeTitle = Text.LocalDateText(
        date = endTime,
        pattern = if (endTime.minute == 0) {
          R.string.appointment_end_time_hour_only_format
        } else {
          R.string.appointment_end_time_format
        }
      ),
      decoration = if (isSetDivider) TopDivider.default else None
    )
  }

  /**
   * Shares the DESCRIPTION id with descriptionItem, so whichever of the two is shown is reached by
   * the same id.
   */
  private fun addDescriptionItem(): IconTitleListItem {
    return IconTitleListItem(
      id = BlockTime.Item.DESCRIPTION.name,
      decorations = listOf(TopDivider.default),
      icon = Image.TintedImage(
        tint = Color.ThemeColor(R.attr.squireColorTertiaryLabel),
        image = Image.ResImage(R.drawable.ic_notes)
      ),
      title = Text.ResText(R.string.enter_description)
    )
  }

  private fun descriptionItem(description: String): BookingNotesItem {
    return BookingNotesItem(
      id = BlockTime.Item.DESCRIPTION.name,
      decoration = TopDivider.default,
      notes = description
    )
  }

  /**
   * The row title is the text the selected frequency item produces through toItemText.
   */
  private fun frequency(frequency: SelectFrequency.Item): IconTitleListItem {
    return IconTitleListItem(
      id = BlockTime.Item.FREQUENCY.name,
      decorations = listOf(TopDivider.default),
      icon = Image.TintedImage(
        tint = Color.ThemeColor(R.attr.squireColorTertiaryLabel),
        image = Image.ResImage(R.drawable.ic_recurring)
      ),
      title = frequency.toItemText()
    )
  }
}
