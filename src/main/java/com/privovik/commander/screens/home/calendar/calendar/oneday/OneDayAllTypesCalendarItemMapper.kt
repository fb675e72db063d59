/*
 * Turns a Calendar.State into two results: the flat item list of the one-day calendar and the
 * blocked slots kept outside that list. OneDayCalendarItemMapper yields one CalendarDayItem per
 * day, and each is mapped to a pair of list items and PositionedBlockedSlot values. The item lists
 * are joined in day order and passed once through EmptyItemsMapper. The blocked slots are joined
 * separately and returned beside the items.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday

import com.privovik.commander.R
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.detailedday.BlockTimesMapper
import com.privovik.commander.screens.home.calendar.calendar.detailedday.DayItemMapper
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayHeaderItem
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator.PositionedBlockedSlot
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.CalendarDayItem
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.DetailedDayItem
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.EmptyDayItem
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.DateUtils
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap

internal object OneDayAllTypesCalendarItemMapper {

    fun mapToCalendarItems(state: Calendar.State): Pair<List<SquireListItem>, Collection<PositionedBlockedSlot>> {
        val dayItems = getOneItemPerDayInState(state)
        val calendarItemPerDay: List<Pair<List<SquireListItem>, Collection<PositionedBlockedSlot>>> =
            extractParallelBlockHoursIntoSeparateCollectionPerDay(dayItems, state.barber)

        // Empty slots are added only after all days are joined, since EmptyItemsMapper finds each
        // day by its DayHeaderItem within one list.
        return calendarItemPerDay
            .flatMap { (calendarItems, _) -> calendarItems }
            .let { allCalendarItems -> EmptyItemsMapper.populateEmptySlots(allCalendarItems) }
            .let { allCalendarItems ->
                allCalendarItems to calendarItemPerDay.flatMap { (_, blocksHours) -> blocksHours }
            }
    }

    private fun extractParallelBlockHoursIntoSeparateCollectionPerDay(
        dayItems: List<CalendarDayItem>,
        barber: UserBarber
    ): List<Pair<List<SquireListItem>, Collection<PositionedBlockedSlot>>> {
        // Each day gives one pair. A detailed day gets its items from DayItemMapper, with the
        // barber's register view permission passed in, and BlockTimesMapper then moves blocked
        // hours into the second collection. An empty day gets a header and its EmptyDayItem. Any
        // other day item is passed through alone, with no blocked slots.
        return dayItems.map { dayItem ->
            if (dayItem is DetailedDayItem) {
                val calendarItemsWithParallelBlockHours =
                    DayItemMapper.mapToCalendarItems(dayItem, barber.permissions.register.view)
                BlockTimesMapper.map(calendarItemsWithParallelBlockHours)
            } else if (dayItem is EmptyDayItem) {
                mapEmptyDayToCalendarItems(dayItem)
            } else {
                listOf<SquireListItem>(dayItem) to listOf()
            }
        }
    }

    /**
     * The header spans the date from its start of day to DateUtils' end of day and is followed
     * directly by the EmptyDayItem. EmptyItemsMapper copies that pattern unchanged, so the day
     * gets no EmptySlot.
     */
    private fun mapEmptyDayToCalendarItems(
        emptyDay: EmptyDayItem
    ): Pair<List<SquireListItem>, Collection<PositionedBlockedSlot>> {
        listOf(
            // day header
            DayHeaderItem(
                emptyDay.date, emptyDay.dayOfWeek, emptyDay.dayOfMonth,
                start = ShopDateTime.of(emptyDay.date.atStartOfDay()),
                end = ShopDateTime.of(with(DateUtils) { emptyDay.date.atEndOfDay() }),
                decorations = listOf(
                    LeftGap.grid2, TopGap.grid2, RightGap.grid2, BottomGap(R.dimen.grid_4)
                )
            ),
            // empty day item
            emptyDay
        )
            .let { items -> return items to listOf() }
    }

    private fun getOneItemPerDayInState(state: Calendar.State): List<CalendarDayItem> =
        OneDayCalendarItemMapper.mapToCalendarItems(state)

}
