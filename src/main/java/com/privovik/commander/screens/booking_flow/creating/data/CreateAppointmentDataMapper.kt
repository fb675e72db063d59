/*
 * Builds the date ranges and time-slot items for the booking screen. The range helpers decide
 * which days to load around a selected date or after a month scroll. For slots, mapToTimeSlotItems
 * either lists every time or trims the list to at most five suggestions spread over morning,
 * afternoon and evening. In the trimmed case it then appends a show-all item when times were left
 * out.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import com.privovik.commander.R
import com.privovik.commander.data.features.barbers.Time
import com.privovik.commander.data.features.barbers.TimeOfDay
import com.privovik.common.time.LocalDateRange
import com.privovik.common.time.ShopDateTime
import com.privovik.common.time.rangeTo
import com.privovik.resources.Text
import com.kizitonwose.calendarview.utils.getYearMonth
import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.ceil

object CreateAppointmentDataMapper {

    /**
     * Runs from the first day two months before the selected date's month to the last day two
     * months after it, with the start moved to firstAvailableDate when that is later.
     */
    fun getDaysRange(selectedDate: LocalDate, firstAvailableDate: LocalDate): LocalDateRange {
        val startOfPeriod = firstAvailableDate
        val endOfPeriod = selectedDate.getYearMonth().plusMonths(2).atEndOfMonth()
        val newStartOfPeriod = selectedDate.getYearMonth().minusMonths(2).atDay(1)
        return if (startOfPeriod.isAfter(newStartOfPeriod)) {
            startOfPeriod..endOfPeriod
        } else {
            newStartOfPeriod..endOfPeriod
        }
    }

    /**
     * Covers two whole months: the given month and the one after it.
     */
    fun getRangeAfterMonthScroll(month: YearMonth): LocalDateRange {
        return month.atDay(1)..month.plusMonths(1).atEndOfMonth()
    }

    /**
     * Gives five ShowAll placeholders with ids 0 to 4 and no date, matching the collapsed row size
     * while times load.
     */
    fun createTempItemsForLoading(): List<TimeSlotItem> {
        return (0 until ITEMS_IN_COLLAPSED_STATE).map { TimeSlotItem(it, Text.PlainText(""), null, TimeSlotItem.State.ShowAll) }
    }

    fun mapToTimeSlotItems(
        times: List<Time>,
        selectedTime: ShopDateTime?,
        timeSlotsState: TimeSlotsState
    ): List<TimeSlotItem> {
        // Only the collapsed path uses firstSelectedItem, as the point the trimmed list starts
        // from.
        return if (timeSlotsState.isExpanding) {
            mapToExpandedItems(times, selectedTime)
        } else {
            mapToCollapsedItems(times, selectedTime, timeSlotsState.firstSelectedItem)
        }
    }

    private fun mapToExpandedItems(times: List<Time>, selectedTime: ShopDateTime?): List<TimeSlotItem> =
        times.mapIndexed { i, time ->
            val icon = getItemIcon(time.timeOfDay)
            createTimeSlot(i, time.time, icon, time.isWorkingTime, time.time == selectedTime)
        }

    private fun getItemIcon(timeOfDay: TimeOfDay) = when (timeOfDay) {
        TimeOfDay.MORNING -> R.drawable.ic_morning
        TimeOfDay.AFTERNOON -> R.drawable.ic_afternoon
        TimeOfDay.EVENING -> R.drawable.ic_evening
    }

    @Suppress("LongMethod")
    private fun mapToCollapsedItems(
        times: List<Time>,
        selectedTime: ShopDateTime?,
        firstVisibleTime: ShopDateTime?
    ): List<TimeSlotItem> {
        val result = mutableListOf<TimeSlotItem>()

        // filter out all previous time on collapsing the view
        val filteredTimes = times.filter {
            // The branch depends only on the parameters, not on the element. A selection with no
            // anchor keeps times from the selection on, both set keeps times from the anchor on,
            // and otherwise nothing is dropped.
            when {
                isStateMoveFromExpandedToCollapsed(selectedTime, firstVisibleTime) -> {
                    it.time >= selectedTime!!
                }
                isNewSelectedTimeInCollapsedState(selectedTime, firstVisibleTime) -> {
                    it.time >= firstVisibleTime!!
                }
                else -> true
            }
        }

        // first detect if still has times from filtered times
        // than filter out all inactive time slots
        val hasSomeActiveTimes = filteredTimes.any { it.isWorkingTime }
        // If any working slot remains, inactive ones are dropped but the selected slot is kept
        // even when inactive; otherwise the inactive slots are kept as they are.
        val filteredByState = if (hasSomeActiveTimes) {
            filteredTimes.filter { time -> time.time == selectedTime || time.isWorkingTime }
        } else {
            filteredTimes
        }

        // With more than five candidates, one quota caps each time of day, then the joined list is
        // cut to five. For example, group sizes 1, 6 and 3 give a quota of 2, so 1 + 2 + 2 = 5
        // slots.
        if (filteredByState.size > ITEMS_IN_COLLAPSED_STATE) {
            val morningTimes = filteredByState.filter { it.timeOfDay == TimeOfDay.MORNING }
            val afternoonTimes = filteredByState.filter { it.timeOfDay == TimeOfDay.AFTERNOON }
            val eveningTimes = filteredByState.filter { it.timeOfDay == TimeOfDay.EVENING }
            val slotsPerGroup = calculateSuggestionCountForEachTimeOfDay(
                ITEMS_IN_COLLAPSED_STATE,
                listOf(morningTimes.size, afternoonTimes.size, eveningTimes.size)
            )
            val morningBestTime = morningTimes.take(slotsPerGroup)
            val afternoonBestTime = afternoonTimes.take(slotsPerGroup)
            val eveningBestTime = eveningTimes.take(slotsPerGroup)
            val suggestions = morningBestTime + afternoonBestTime + eveningBestTime
            val items = suggestions.take(ITEMS_IN_COLLAPSED_STATE).mapIndexed { i, time ->
                val icon = getItemIcon(time.timeOfDay)
                createTimeSlot(i, time.time, icon, time.isWorkingTime, time.time == selectedTime)
            }
            result.addAll(items)
        } else {
            val items = filteredByState.take(ITEMS_IN_COLLAPSED_STATE).mapIndexed { i, time ->
                val icon = getItemIcon(time.timeOfDay)
                createTimeSlot(i, time.time, icon, time.isWorkingTime, time.time == selectedTime)
            }
            result.addAll(items)
        }
        // Compares against the unfiltered times, so slots hidden by any filter count. With no
        // selection the item carries the hidden count, e.g. 12 times with 5 shown gives 7. Its id
        // continues after the last slot.
        if (times.size > result.size) {
            if(selectedTime == null) {
                result.add(createShowAllSlot(result.size, times.size - result.size))
            } else {
                result.add(createShowAllSlot(result.size))
            }
        }
        return result
    }


    /**
     * Returns one quota for every group. While the smallest group is at most half of count
     * (integer division), it is removed and its size subtracted from count. Then the quota is
     * count/2 rounded up, or all of count for a lone group. For example, 5 with [1, 6, 3] becomes
     * 4 with [6, 3], and since 3 > 2 the result is 2.
     */
    fun calculateSuggestionCountForEachTimeOfDay(count: Int, weights: List<Int>): Int =
        when {
            weights.size == 1 -> count // all available suggestions go to current time group
            weights.minOrNull()!! <= count / 2 -> {
                // need to redistribute free slots
                val minSize = weights.minOrNull()!!
                var minSizeIsRedistributed = false
                calculateSuggestionCountForEachTimeOfDay(
                    count - minSize,
                    weights.filter {
                        // Only the first occurrence of the minimum is removed, so [2, 2, 8] keeps
                        // one 2 for the next round.
                        if (!minSizeIsRedistributed && it == minSize) {
                            minSizeIsRedistributed = true
                            false
                        } else {
                            true
                        }
                    }
                )
            }
            // not free spaces for sliding off
            // suggestion count is the result of rounding up half of the current time slots
            else -> ceil(count.toDouble() / 2).toInt()
        }

    private fun createTimeSlot(
        id: Int,
        time: ShopDateTime,
        icon: Int,
        isWorkingTime: Boolean,
        isSelected: Boolean
    ) = TimeSlotItem(
        id = id,
        title = Text.LocalDateText(time, R.string.appointment_end_time_format),
        date = time,
        state = when {
            // Selection wins over the working flag, so a selected inactive time still shows as
            // Selected.
            isSelected -> TimeSlotItem.State.Selected(icon)
            isWorkingTime -> TimeSlotItem.State.Default(icon)
            else -> TimeSlotItem.State.Inactive(icon)
        }
    )

    /**
     * With a count the item uses the see-more label and that number; without one it uses the
     * see-all label.
     */
    private fun createShowAllSlot(id: Int, count: Int? = null) = TimeSlotItem(
        id = id,
        title = if (count != null) {
            Text.ResText(R.string.see_more, listOf(count))
        } else {
            Text.ResText(R.string.see_all)
        },
        date = null,
        state = TimeSlotItem.State.ShowAll
    )

    private fun isNewSelectedTimeInCollapsedState(
        selectedTime: ShopDateTime?,
        firstVisibleTime: ShopDateTime?
    ) = selectedTime != null && firstVisibleTime != null

    private fun isStateMoveFromExpandedToCollapsed(
        selectedTime: ShopDateTime?,
        firstVisibleTime: ShopDateTime?
    ) = selectedTime != null && firstVisibleTime == null

    // maximum five items in collapsed state
    private const val ITEMS_IN_COLLAPSED_STATE = 5
}
