/*
 * Inserts EmptySlot items into the free time of each day in a flat list of day headers and
 * calendar items. populateEmptySlots walks one shared ListIterator. At each DayHeaderItem it
 * either copies the header as is, when an EmptyDayItem follows, or hands the iterator to
 * populateDayWithEmptySlots. That method consumes the day's items and steps back when it reaches
 * the next DayItem. addEmptyIfNeeded measures each gap: from the header's start, between items,
 * and up to the header's end.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday

import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayHeaderItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.EmptyDayItem
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.peekNext
import com.privovik.squireui.list.SquireListItem
import java.time.Duration
import timber.log.Timber

internal object EmptyItemsMapper {
    /**
     * Items outside a day, and the EmptyDayItem after an empty day's header, go through the else
     * branch and are copied unchanged.
     */
    fun populateEmptySlots(allMeaningfulItems: List<SquireListItem>): List<SquireListItem> {
        val finalItems = mutableListOf<SquireListItem>()

        val listIterator = allMeaningfulItems.listIterator()
        while (listIterator.hasNext()) {
            val item = listIterator.next()
            if (item is DayHeaderItem) {
                val nextItem = listIterator.peekNext()
                val isDayEmpty = nextItem != null && nextItem is EmptyDayItem
                if (isDayEmpty) {
                    finalItems.add(item)
                } else {
                    // populate items until day's end
                    populateDayWithEmptySlots(item, finalItems, listIterator)
                }
            } else {
                finalItems.add(item)
            }
        }
        return finalItems
    }

    private fun populateDayWithEmptySlots(
        dayItem: DayHeaderItem,
        finalItems: MutableList<SquireListItem>,
        listIterator: ListIterator<SquireListItem>
    ) {
        // Gaps are measured from the header's start, so free time before the first item also
        // becomes a slot.
        var lastItemEnd: ShopDateTime = dayItem.start
        finalItems.add(dayItem)

        while (listIterator.hasNext()) {
            // Items that are neither a DayItem nor a CalendarItem are logged and left out of the
            // output.
            when (val nextItem = listIterator.next()) {
                is DayItem -> {
                    // Steps back so that the outer loop in populateEmptySlots reads this DayItem
                    // on its next pass.
                    listIterator.previous()
                    break
                }
                is CalendarItem -> {
                    addEmptyIfNeeded(finalItems, lastItemEnd, nextItem.start)
                    finalItems.add(nextItem)
                    lastItemEnd = nextItem.end
                }
                else -> Timber.w("Unhandled item type ${nextItem::class.java.name}")
            }
        }

        // Closes the day with the time after its last item, or the whole span from start to
        // dayItem.end if it had no items.
        addEmptyIfNeeded(finalItems, lastItemEnd, dayItem.end)
    }

    private fun addEmptyIfNeeded(
        finalItems: MutableList<SquireListItem>,
        from: ShopDateTime,
        to: ShopDateTime
    ) {
        // toMinutes truncates, so a gap needs at least two whole minutes. For example, 10:00 to
        // 10:02 gives 2 and adds a slot, while 10:00 to 10:01:59 gives 1 and adds none.
        // Overlapping items give a negative value and no slot.
        if (Duration.between(from, to).toMinutes() > 1) {
            finalItems.add(EmptySlot(from, to))
        }
    }
}
