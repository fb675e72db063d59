/*
 * Turns one day's DetailedDayItem into the rows of the detailed day list: a header first, then
 * appointment and blocked-time slots in start order. Appointments are sorted by start, cancelled
 * ones are dropped, and those outside working hours are kept only while the matching pre-work or
 * after-work part is expanded; blocks follow the same rule. The first appointment near the current
 * time becomes a CurrentTimeSlot, and the one right after it may become a NextTimeSlot. All other
 * appointments become small or usual slots by duration.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday

import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CurrentTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayHeaderItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.NextTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.SmallTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.UsualTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.DetailedDayItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text
import com.privovik.resources.toText
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap

import java.time.Duration
import java.time.LocalDate

/**
 * Largest gap in minutes from the current appointment's end to the next appointment's start for
 * the next one to get a NextTimeSlot; with an end at 10:30, a start at 10:31 qualifies and 10:32
 * does not.
 */
private const val maxDistanceBetweenAppointmentsForNextView = 1

object DayItemMapper {

    internal fun mapToCalendarItems(
        detailedDayItem: DetailedDayItem,
        canCharge: Boolean,
        currentTime: ShopDateTime = ShopDateTime.now()
    ): List<SquireListItem> {
        // Returns only the header when the day has no data at all; filtering below can still leave
        // a list with just the header.
        if (detailedDayItem.appointments.isEmpty() && detailedDayItem.blockedTimes.isEmpty())
            return listOf(getDayHeader(detailedDayItem, currentTime))

        // The sort must come before the index lookups below, because currentAppointmentIndex and
        // index + 1 mean neighbours in this sorted, filtered list.
        val appointments = detailedDayItem.appointments
            .sortedBy { it.dateTime }
            .filter { it.status != Appointment.Status.Cancelled }
            .filter {
                appointmentIsInWorkHoursOrOneOfTheExpandedParts(it, detailedDayItem)
            }

        // Gives -1 when no appointment is ongoing or starting soon, so no slot is current and none
        // can be next; when several match, the earliest in sorted order wins.
        val currentAppointmentIndex =
            appointments.indexOfFirst { appointmentNearNow(it, currentTime) }
        val currentAppointments =
            appointments.mapIndexed { index, appointment ->
                mapToProperTimeSlot(
                    appointment,
                    index,
                    currentAppointmentIndex,
                    currentTime,
                    appointments,
                    detailedDayItem.shopRequiresWaiver,
                    canCharge
                )
            }

        val blockedSlots = detailedDayItem.blockedTimes
            .filter {
                val time = it.start.toLocalTime()
                // A block is dropped if it starts before the working-hours start, unless the
                // pre-work part is expanded. It is also dropped if it starts at or after the
                // working-hours end, unless the after-work part is expanded. This matches the
                // appointment filter, so a block starting exactly at the opening time is shown
                // while that part is collapsed.
                !((time.isBefore(detailedDayItem.workingHours.from) && !detailedDayItem.preWorkExpanded)
                        || (!time.isBefore(detailedDayItem.workingHours.to) && !detailedDayItem.afterWorkExpanded))
            }
            .map {
                BlockSlot(
                    it.start,
                    it.end,
                    it
                )
            }

        val items = mutableListOf<CalendarItem>().apply {
            addAll(currentAppointments)
            addAll(blockedSlots)

            // Sorting interleaves blocks with appointments; sortBy is stable, so at equal starts
            // the appointments stay ahead of the blocks.
            if (size > 1) sortBy { it.start }
        }

        return mutableListOf<SquireListItem>().apply {
            add(getDayHeader(detailedDayItem, currentTime))
            addAll(items)
        }
    }

    private fun mapToProperTimeSlot(
        appointment: Appointment,
        index: Int,
        currentAppointmentIndex: Int,
        currentTime: ShopDateTime,
        availableAppointments: List<Appointment>,
        shopRequiresWaiver: Boolean,
        canCharge: Boolean
    ): CalendarItem {

        val service = appointment.services.firstOrNull()
        // Only the first service's name is shown, with a placeholder when the list is empty or the
        // name is null.
        val serviceName = service?.name?.toText() ?: Text.ResText(R.string.service_placeholder)

        val clientName =
            appointment.client?.name?.fullName?.toText() ?: Text.ResText(R.string.client_placeholder)
        // An empty string stands for a missing client or avatar.
        val avatarUrl = appointment.client?.avatar?.url ?: ""

        return if (shouldShowCurrentSlot(index, currentAppointmentIndex)) {
            // Takes the minuteOfDay difference. A positive value gives "in n minutes", so a start
            // at 14:20 seen at 14:05 gives 15; zero or negative, as for an ongoing appointment,
            // gives "right now".
            val minAway = minuteOfDay(appointment.dateTime) - minuteOfDay(currentTime)
            val minText =
                if (minAway > 0) Text.ResText(R.string.calendar_in_n_minutes, listOf(minAway.toString())) else Text.ResText(R.string.calendar_right_now)
            CurrentTimeSlot(
                start = appointment.dateTime,
                end = appointment.endTime,
                minText,
                clientName,
                avatarUrl,
                serviceName,
                Text.PlainText(appointment.status.toString()),
                shopRequiresWaiver,
                appointment.paymentStatus == Appointment.PaymentStatus.Paid || appointment.paymentStatus == Appointment.PaymentStatus.Refunded,
                canCharge,
                appointment = appointment,
            )
        } else if (shouldShowNextTimeSlot(index, currentAppointmentIndex, availableAppointments)) {
            NextTimeSlot(
                start = appointment.dateTime,
                end = appointment.endTime,
                clientName,
                avatarUrl,
                serviceName,
                shopRequiresWaiver = shopRequiresWaiver,
                appointment = appointment
            )
        } else {
            // Appointments with duration under 20 get the compact slot, which carries no service
            // name or waiver flag.
            if (appointment.duration < 20) { // Small slot
                SmallTimeSlot(
                    appointment.dateTime,
                    appointment.endTime,
                    clientName,
                    appointment = appointment
                )
            } else {
                UsualTimeSlot(
                    start = appointment.dateTime,
                    end = appointment.endTime,
                    clientName = clientName,
                    shopRequiresWaiver = shopRequiresWaiver,
                    serviceName = serviceName,
                    appointment = appointment
                )
            }
        }
    }


    /**
     * Keeps a start not before the opening time unless the pre-work part is expanded, and before
     * the closing time unless the after-work part is expanded; with hours 9:00 to 18:00, 8:30
     * shows only when pre-work is expanded and 18:00 only when after-work is.
     */
    private fun appointmentIsInWorkHoursOrOneOfTheExpandedParts(
        appointment: Appointment,
        detailedDayItem: DetailedDayItem
    ) =
        with(appointment.dateTime.toLocalTime()) {
            ((!isBefore(detailedDayItem.workingHours.from) || detailedDayItem.preWorkExpanded) &&
                    (isBefore(detailedDayItem.workingHours.to) || detailedDayItem.afterWorkExpanded))
        }

    private fun getDayHeader(
        dayItem: DetailedDayItem,
        currentTime: ShopDateTime
    ): DayHeaderItem {
        // The title reads "today" when the day matches the current date and otherwise shows the
        // weekday.
        val dateTitle = if (dayItem.date == currentTime.toLocalDate()) {
            Text.ResText(R.string.today_title)
        } else {
            Text.LocalDateText(dayItem.date, R.string.date_day_of_week_full_format)
        }
        val dateSubtitle =
            Text.LocalDateText(
                dayItem.date,
                R.string.date_day_of_month_full_format
            )
        val decorations = listOf(
            LeftGap.grid2,
            TopGap.grid2,
            RightGap.grid2,
            BottomGap(R.dimen.grid_4),
        )
        val localDate: LocalDate = dayItem.date
        // The header's start and end come from calendarHours, while the filtering above uses
        // workingHours.
        val workingHoursStart: ShopDateTime = ShopDateTime.of(
            dayItem.date.atTime(dayItem.calendarHours.from)
        )
        val workingHoursEnd: ShopDateTime = ShopDateTime.of(
            dayItem.date.atTime(dayItem.calendarHours.to)
        )

        return DayHeaderItem(
            date = localDate,
            primaryText = dateTitle,
            secondaryText = dateSubtitle,
            start = workingHoursStart,
            end = workingHoursEnd,
            decorations = decorations
        )
    }

    private fun shouldShowCurrentSlot(
        index: Int,
        currentAppointmentIndex: Int
    ) = index == currentAppointmentIndex

    private fun shouldShowNextTimeSlot(
        index: Int,
        currentAppointmentIndex: Int,
        items: List<Appointment>
    ): Boolean {
        // Only the appointment directly after the current one can qualify. toMinutes truncates, so
        // a 90-second gap counts as 1. An overlap gives a negative gap, which also passes. index
        // == currentAppointmentIndex + 1 ensures that index is within the list.
        if (currentAppointmentIndex != -1
            && index == currentAppointmentIndex + 1
            && Duration.between(
                items[currentAppointmentIndex].endTime,
                items[currentAppointmentIndex + 1].dateTime
            ).toMinutes() <= maxDistanceBetweenAppointmentsForNextView
        ) {
            return true
        }

        return false
    }

    /**
     * Matches an appointment starting within the next 30 minutes, one already running, or one
     * starting exactly now. With now at 10:00, a 10:29:59 start gives 29 minutes after truncation
     * and matches, but 10:30 does not.
     */
    private fun appointmentNearNow(it: Appointment, currentTime: ShopDateTime) =
        (it.dateTime.isAfter(currentTime)
                && Duration.between(
            currentTime,
            it.dateTime
        ).toMinutes() < 30) // Starts within the next 30 minutes

                || (it.dateTime.isBefore(currentTime) && it.endTime.isAfter(currentTime)) // Started in the past and is still ongoing

                || (it.dateTime.isEqual(currentTime)) // Starts exactly at the current time

}
