/*
 * Splits calendar items into entries kept in the list and blocked periods drawn as positioned
 * overlays. The first pass sizes each block that intersects a time slot and keeps the smallest
 * size among the slots it touches. The second pass positions blocks that overlap other remaining
 * blocks at FULL size. Positioned blocks are taken out of the returned list.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday

import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CurrentTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.NextTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.SmallTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.UsualTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator.PositionedBlockedSlot
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator.Size
import com.privovik.common.time.ShopDateTime
import com.privovik.squireui.list.SquireListItem

object BlockTimesMapper {

    fun map(
        calendarItems: List<SquireListItem>
    ): Pair<List<SquireListItem>, Collection<PositionedBlockedSlot>> {
        val timeSlotList = calendarItems.filterIsInstance<TimeSlot>()
        val blockSlotList = calendarItems.filterIsInstance<BlockSlot>()
        val result = mutableMapOf<BlockSlot, PositionedBlockedSlot>()

        // Blocks that get positioned are removed from this list
        val resultList = calendarItems.toMutableList()

        // Place it as half or narrow if it intersects with appointments
        blockSlotList.forEach { block ->
            timeSlotList.forEach { slot ->
                if (block.intersects(slot)) {
                    // Current and next slots get NARROW, and usual and small slots get HALF. Any
                    // other TimeSlot type leaves the block FULL.
                    val size = when (slot) {
                        is CurrentTimeSlot, is NextTimeSlot -> Size.NARROW
                        is UsualTimeSlot, is SmallTimeSlot -> Size.HALF
                        else -> Size.FULL
                    }
                    // getOrDefault carries the size from earlier slots forward. For example, a
                    // block touching both a UsualTimeSlot and a CurrentTimeSlot keeps whichever of
                    // HALF and NARROW has the lower weight.
                    val positionedBlockedSlot = result.getOrDefault(
                        block,
                        PositionedBlockedSlot(
                            DateTimePeriod(block.start, block.duration), size, block
                        )
                    )
                    result[block] = positionedBlockedSlot.withSmallestSize(size)
                    // Matching uses start and end, so any other BlockSlot with identical times
                    // also leaves the list.
                    resultList.removeIf { it is BlockSlot && it.start == block.start && it.end == block.end }
                }
            }
        }
        // Overlapping blocks are placed at full size and the overlapped ones are removed from the list
        val sortedBlockSlotList =
            resultList.filterIsInstance<BlockSlot>().sortedBy { it.start }

        // Each pair is visited in both orders, so when two blocks overlap, each one is positioned
        // and each one is removed from the list.
        sortedBlockSlotList.forEach { block1 ->
            sortedBlockSlotList.forEach { block2 ->
                if (block1 != block2 && block1.intersects(block2)) {
                    val positionedBlockedSlot = result.getOrDefault(
                        block1,
                        PositionedBlockedSlot(
                            DateTimePeriod(block1.start, block1.duration), Size.FULL, block1
                        )
                    )
                    result[block1] = positionedBlockedSlot
                    resultList.removeIf { it is BlockSlot && it.start == block2.start && it.end == block2.end }

                }

            }

        }
        // mutableMapOf keeps insertion order, so the positioned blocks are returned in the order
        // they were first placed.
        return resultList to result.values
    }

    /**
     * When the two times are equal this returns second, and min does the same.
     */
    fun max(first: ShopDateTime, second: ShopDateTime): ShopDateTime {
        return if (first.isAfter(second)) first else second
    }

    fun min(first: ShopDateTime, second: ShopDateTime): ShopDateTime {
        return if (first.isBefore(second)) first else second
    }
}
