/*
 * Turns a Timesheet into one flat, time-ordered list of calendar items covering several days, with
 * every gap filled by EmptySlot pieces. mapToCalendarItems converts non-cancelled appointments,
 * blocked times and day offs into items, then finds the earliest opening hour and the latest
 * closing hour across the calendar days. It then walks each date from the first item date to the
 * last. Dates with items get morning, between-item and evening empty slots around their sorted
 * items, and dates without items are filled whole. The slot length lives in a shared mutable field
 * that each mapToCalendarItems call overwrites, so the public fill helpers use whatever value the
 * last call set.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays

import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.screens.home.calendar.calendar.Timesheet
import com.privovik.commander.screens.home.calendar.calendar.detailedday.BlockTimesMapper
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.UsualTimeSlot
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text
import com.privovik.resources.toText
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import timber.log.Timber

object ThreeDaysCalendarItemsMapper {
    
    /**
     * Length of every generated EmptySlot; starts at 15 minutes and is replaced by
     * minBookingInterval on each mapToCalendarItems call.
     */
    private var timePrecision: Duration = Duration.ofMinutes(15)
    
    fun mapToCalendarItems(
        timesheet: Timesheet,
        minBookingInterval: Duration,
        draggedAppointment: Appointment?,
        shopRequiresWaiver: Boolean
    ): List<CalendarItem> {
        // Must be set before getDayOffs below, which already splits day offs by this length.
        timePrecision = minBookingInterval
        val appointments =
            getAppointmentItems(timesheet.appointments, draggedAppointment, shopRequiresWaiver)
        val blockTimes =
            getBlockedTimeItems(timesheet.blockedTimes)
    
        // The earliest opening time among all calendar days becomes the start of every day, or
        // 8:00 when no day sets one.
        val minHours =
            timesheet.calendarDays.mapNotNull { it.calendarHours.from }.minOrNull()
                ?: LocalTime.of(8, 0)
        // compareBy { it == MIDNIGHT } ranks false below true, so midnight beats any other time
        // and thenBy orders the rest; for 18:00, 00:00 and 20:00 the result is 00:00, meaning open
        // to the end of the date.
        val maxHours =
            timesheet.calendarDays.mapNotNull { it.calendarHours.to }
                .maxWithOrNull(compareBy<LocalTime> { it == LocalTime.MIDNIGHT }.thenBy { it })
                ?: LocalTime.of(18, 0)
        
        // Day offs become rows of empty slots, so their dates count as dates with items below.
        val shopDayOffs = getDayOffs(timesheet, minHours, maxHours)
        
        val scheduleItems = buildList {
            addAll(appointments)
            addAll(blockTimes)
            addAll(shopDayOffs)
        }
        
        // Also guards populateCalendarItemsWithEmptySlots, whose first() call needs at least one
        // item.
        if (scheduleItems.isEmpty()) return listOf()
        return populateCalendarItemsWithEmptySlots(minHours, maxHours, scheduleItems)
    }
    
    fun addWholeDayEmptySlot(
        flatSchedule: MutableList<CalendarItem>,
        currentDay: LocalDate,
        calendarDayStart: LocalTime,
        calendarDayEnd: LocalTime
    ) {
        // With a midnight end the range stops at 23:59:59, so at 15 minutes the last slot is
        // 23:45–23:59:59.
        fillInWithEmptySlots(
            flatSchedule,
            ShopDateTime.of(currentDay, calendarDayStart),
            getFullEndTime(currentDay, calendarDayEnd)
        )
    }
    
    // Splits the range into empty slots of timePrecision length, the last one cut at toTime
    private fun fillInWithEmptySlots(
        flatSchedule: MutableList<CalendarItem>,
        fromTime: ShopDateTime,
        toTime: ShopDateTime
    ) {
        var start = fromTime
        var end = start.plusMinutes(timePrecision.toMinutes())
        // Example at 15 minutes from 9:00 to 9:40 gives 9:00–9:15, 9:15–9:30 and 9:30–9:40; when
        // fromTime is not before toTime nothing is added.
        while (start.isBefore(toTime)) {
            if (end.isAfter(toTime)) {
                end = toTime
            }
            
            flatSchedule.add(EmptySlot(start, end))
            start = end
            end = start.plusMinutes(timePrecision.toMinutes())
        }
    }
    
    private fun populateCalendarItemsWithEmptySlots(
        calendarDayStart: LocalTime,
        calendarDayEnd: LocalTime,
        items: List<CalendarItem>
    ): List<CalendarItem> {
        val flatSchedule = mutableListOf<CalendarItem>()
        
        // Items are grouped by the date they start on, so an item crossing midnight belongs to its
        // start date.
        val daysWithAppointmentsOrBlocks = items.map {
            it.start.toLocalDate()
        }.distinct().sorted()
        
        var currentDate = daysWithAppointmentsOrBlocks.first()
        val lastDate = daysWithAppointmentsOrBlocks.last()
        
        // Dates between the first and last item dates that have no items still get a whole-day
        // fill, so the output has no date holes; dates outside that span are not emitted.
        while (!currentDate.isAfter(lastDate)) {
            if (!daysWithAppointmentsOrBlocks.contains(currentDate)) {
                addWholeDayEmptySlot(flatSchedule, currentDate, calendarDayStart, calendarDayEnd)
            } else {
                addCurrentDaySlotsWithEmptySlots(
                    items,
                    currentDate,
                    calendarDayStart,
                    calendarDayEnd,
                    flatSchedule
                )
            }
            currentDate = currentDate.plusDays(1)
        }
        
        
        return flatSchedule
    }
    
    private fun addCurrentDaySlotsWithEmptySlots(
        items: List<CalendarItem>,
        currentDay: LocalDate,
        calendarDayStart: LocalTime,
        calendarDayEnd: LocalTime,
        flatSchedule: MutableList<CalendarItem>
    ) {
        // Sorting by start is what lets the gap filling below compare each item only with its
        // neighbours.
        val sameDaySlots = items.filter { it.start.toLocalDate() == currentDay }
            .sortedBy { it.start }
        
        val dailySlots =
            getDailyTimeSlotsWithEmptySlots(
                sameDaySlots,
                calendarDayStart,
                calendarDayEnd,
                currentDay
            )
        flatSchedule.addAll(dailySlots)
    }
    
    fun getDailyTimeSlotsWithEmptySlots(
        sameDaySlots: List<CalendarItem>,
        calendarDayStartHour: LocalTime,
        calendarDayEndHour: LocalTime,
        date: LocalDate
    ): List<CalendarItem> {
        val timeSlots = mutableListOf<CalendarItem>()
        val firstAppointment = firstAppointmentOrBlock(sameDaySlots)
        if (firstAppointment == null) {
            // no appointment, block or empty slot on the given day
            val wholeDaySlot = mutableListOf<CalendarItem>()
            addWholeDayEmptySlot(
                wholeDaySlot,
                date,
                calendarDayStartHour,
                calendarDayEndHour
            )
            return wholeDaySlot
        }
        // Adds morning slots only if the first item starts after the opening time.
        addMorningEmptySlotsIfNeeded(
            firstAppointment.start
                ?: ShopDateTime.of(date.atTime(calendarDayStartHour)),
            calendarDayStartHour,
            timeSlots
        )
        sameDaySlots.forEachIndexed { i, item ->
            addGivenTimeSlot(timeSlots, item)
            addEmptySlotTillNextElement(sameDaySlots, i, item, timeSlots)
        }
        // The evening fill starts after the item ending latest, not after the last item in start
        // order, so an earlier long item can push it later.
        lastAppointmentOrBlock(sameDaySlots)?.let {
            addLastEmptySlotIfNeeded(
                it,
                calendarDayEndHour,
                timeSlots
            )
        }
        return timeSlots
    }
    
    private fun lastAppointmentOrBlock(sameDaySlots: List<CalendarItem>): CalendarItem? {
        return sameDaySlots.maxByOrNull { it.end }
    }
    
    private fun firstAppointmentOrBlock(sameDaySlots: List<CalendarItem>): CalendarItem? =
        sameDaySlots.firstOrNull { it is TimeSlot || it is BlockSlot || it is EmptySlot }
    
    private fun getDayOffs(
        timesheet: Timesheet,
        minHours: LocalTime,
        maxHours: LocalTime
    ): List<CalendarItem> {
        val dayOffs = mutableListOf<CalendarItem>()
        // Every day off spans the global minHours to maxHours, whatever that date's own hours are.
        timesheet.dayOffs.forEach { dayOff ->
            val shopDayOffs = mutableListOf<CalendarItem>()
            val from = ShopDateTime.of(minHours.atDate(dayOff.date))
            val to = getFullEndTime(dayOff.date, maxHours)
            fillInWithEmptySlots(shopDayOffs, from, to)
            dayOffs.addAll(shopDayOffs)
        }
        return dayOffs
    }
    
    private fun addEmptySlotTillNextElement(
        sameDaySlots: List<CalendarItem>,
        index: Int,
        calendarItem: CalendarItem,
        flatSchedule: MutableList<CalendarItem>
    ) {
        // For the first item there is no previous one, so the current item stands in for it.
        val lastItem: CalendarItem = sameDaySlots.getOrNull(index - 1) ?: calendarItem
        // The last item gets no gap here; addLastEmptySlotIfNeeded covers the evening.
        val nextItem: CalendarItem = sameDaySlots.getOrNull(index + 1) ?: return
        // Using the later end of the previous and current items skips overlaps: for A 9:00–11:00,
        // B 9:30–10:00 and C at 11:30, the gap after B runs from 11:00 to 11:30. A gap that ends
        // before it starts adds nothing.
        val lastItemOrFinishedCurrentItem = BlockTimesMapper.max(lastItem.end, calendarItem.end)
        if (lastItemOrFinishedCurrentItem != nextItem.start) {
            fillInWithEmptySlots(
                flatSchedule,
                lastItemOrFinishedCurrentItem,
                nextItem.start
            )
        }
    }
    
    private fun addLastEmptySlotIfNeeded(
        calendarItem: CalendarItem,
        calendarDayEnd: LocalTime,
        flatSchedule: MutableList<CalendarItem>
    ) {
        // A midnight day end never passes the first test, so the second one handles it: an item
        // ending at 22:00 gets 22:00–23:59:59, while one ending exactly at 00:00 gets nothing.
        if (calendarItem.end.toLocalTime() < calendarDayEnd ||
            (calendarDayEnd == LocalTime.MIDNIGHT && calendarItem.end.toLocalTime() != LocalTime.MIDNIGHT)
        ) {
            val currentDay = calendarItem.end.toLocalDate()
            val endOfDay = getFullEndTime(currentDay, calendarDayEnd)
            fillInWithEmptySlots(flatSchedule, calendarItem.end, endOfDay)
        }
    }
    
    private fun getFullEndTime(
        currentDay: LocalDate,
        calendarDayEnd: LocalTime
    ): ShopDateTime {
        // a day ending at midnight is kept within the same date
        val end = if (calendarDayEnd == LocalTime.MIDNIGHT) {
            // 23:59:59 on the same date.
            LocalTime.MIDNIGHT.minusSeconds(1)
        } else {
            calendarDayEnd
        }
        val endOfDay = ShopDateTime.of(currentDay.atTime(end))
        return endOfDay
    }
    
    private fun addMorningEmptySlotsIfNeeded(
        firstStart: ShopDateTime,
        calendarDayStart: LocalTime,
        flatSchedule: MutableList<CalendarItem>
    ) {
        // Strictly later, so an item starting right at opening time adds no morning slots.
        if (firstStart.toLocalTime() > calendarDayStart) {
            val currentDay = firstStart.toLocalDate()
            fillInWithEmptySlots(
                flatSchedule,
                ShopDateTime.of(currentDay, calendarDayStart),
                firstStart
            )
        }
    }
    
    private fun addGivenTimeSlot(
        flatSchedule: MutableList<CalendarItem>,
        calendarItem: CalendarItem
    ) {
        flatSchedule.add(calendarItem)
    }
    
    /**
     * Each blocked time maps to one BlockSlot that keeps the source record.
     */
    private fun getBlockedTimeItems(blockedTimes: List<BlockedTime>): List<CalendarItem> = blockedTimes.map {
        BlockSlot(it.start, it.end, it)
    }
    
    private fun getAppointmentItems(
        appointments: List<Appointment>,
        draggedAppointment: Appointment?,
        shopRequiresWaiver: Boolean
    ): List<UsualTimeSlot> {
        // minus removes the first entry equal to draggedAppointment, so the dragged appointment
        // gets no slot; it also widens the element type to nullable, which is why appointment!!
        // follows.
        return appointments.filter {
            it.status != Appointment.Status.Cancelled
        }.minus(draggedAppointment).map { appointment ->
            
            with(appointment!!.client) {
                // A missing client or client name is logged as an error, and the client
                // placeholder text is used instead.
                if (this?.name == null) {
                    Timber.e("Client name is null. $appointment")
                }
                val start = appointment.dateTime
                val end = appointment.endTime
                // Only the first service's name is shown, with the service placeholder when there
                // are no services or the first one has no name.
                UsualTimeSlot(
                    start,
                    end,
                    this?.name?.fullName?.toText()
                        ?: Text.ResText(R.string.client_placeholder),
                    shopRequiresWaiver = shopRequiresWaiver,
                    appointment.services.firstOrNull()?.name?.toText()
                        ?: Text.ResText(R.string.service_placeholder),
                    appointment
                )
            }
        }
    }
}
