/*
 * Turns a CreateAppointment.State into the ordered rows of the booking screen. mapToListItems
 * decides section by section whether to show a placeholder row (choose a client, select a service,
 * add notes) or a filled row, based on which state fields are null or blank. It then puts the rows
 * in a fixed order and drops absent ones with listOfNotNull. Modify bookings get a shorter list
 * with no client, frequency or notify rows. Time slot cells come from CreateAppointmentDataMapper,
 * and the object holds no state, so each call rebuilds the whole list.
 */
package com.privovik.commander.screens.booking_flow.creating.data

import com.privovik.commander.R
import com.privovik.commander.screens.booking_flow.creating.CreateAppointment
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingCalendarItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingClientItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingDurationItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingNotesItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingNotifyItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingSelectedTimeItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingServicesItem
import com.privovik.commander.screens.booking_flow.creating.adapter.BookingTimeSlotsItem
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.delegates.IconTitleListItem

object CreateAppointmentListItemsMapper {

    /**
     * Row identifiers. The placeholder and filled notes rows use different ids
     * (ADD_APPOINTMENT_NOTES versus APPOINTMENT_NOTES), so adding notes swaps one row for another
     * rather than changing a row in place.
     */
    const val SELECT_CLIENT = "select_client_id"
    const val CLIENT = "client_id"
    const val SELECT_SERVICE = "select_service_id"
    const val SERVICES = "services_id"
    const val DURATION = "duration_id"
    const val CALENDAR = "calendar_id"
    const val UNAVAILABLE_TIME = "unavailable_time_id"
    const val TIME_SLOTS = "time_slots_id"
    const val TIME_FOR_MODIFY = "time_for_modify_id"
    const val ADD_APPOINTMENT_NOTES = "add_appointment_notes_id"
    const val APPOINTMENT_NOTES = "appointment_notes_id"
    const val ADD_CLIENT_NOTES = "add_client_notes_id"
    const val CLIENT_NOTES = "client_notes_id"
    const val FREQUENCY = "frequency_id"
    const val NOTIFY = "notify_id"
    const val CREATE = "create_id"

    /**
     * Every row is computed before the final `when`, even ones that branch leaves out. For
     * example, both selectedTimeRangeItem and timeSlotsItem are built, but only one of them
     * reaches the list.
     */
    fun mapToListItems(state: CreateAppointment.State): List<SquireUniqueListItem> {
        val addClientItem =
            if (state.client == null) addClientItem()
            else BookingClientItem(client = state.client)

        val addServicesItem =
            if (state.services == null) addServicesItem()
            else BookingServicesItem(
                services = state.services,
                additionalButtonTitle =
                if (state.bookingArgs is BookingArgs.Modify && state.bookingArgs.appointment.hasCapturedPayment) null
                else if (state.allowMultipleServicesChoice) Text.ResText(R.string.add_another_service)
                else Text.ResText(R.string.update_service)
            )

        // Duration can only be adjusted once services exist; with no services this stays null and
        // the row is dropped.
        val durationItem =
            if (state.services == null) null
            else durationItem(state.duration, state.defaultIntervalInMinutes)

        val calendarItem =
            if (state.services == null) {
                // Until services are chosen, the calendar is replaced by a muted,
                // non-interactive-looking "choose a time" row with the UNAVAILABLE_TIME id.
                IconTitleListItem(
                    UNAVAILABLE_TIME,
                    listOf(BottomDivider.default),
                    icon = Image.TintedImage(
                        Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                        Image.ResImage(R.drawable.ic_calendar)
                    ),
                    title = Text.ColoredText(
                        Color.ResColor(R.color.secondaryLabel),
                        Text.ResText(R.string.choose_a_time)
                    ),
                )
            } else {
                BookingCalendarItem(
                    availableDays = state.availableDays,
                    firstAvailableDate = state.firstAvailableDate,
                    selectedDate = state.selectedDate,
                    isCalendarExpanded = state.isCalendarExpanded
                )
            }

        val timeSlotsItem =
            if (state.services == null) null
            else {
                if (state.timeSlotsState.isLoading) {
                    // While loading, temporary placeholder cells stand in for real slots.
                    BookingTimeSlotsItem(
                        slotItems = CreateAppointmentDataMapper.createTempItemsForLoading(),
                        state = state.timeSlotsState
                    )
                } else {
                    // Slots are looked up by the selected date. A date missing from daysTimes
                    // yields an item with no explicit slot items.
                    val slots = state.daysTimes[state.selectedDate]
                    if (slots == null) {
                        BookingTimeSlotsItem(
                            state = state.timeSlotsState
                        )
                    } else {
                        val items = CreateAppointmentDataMapper.mapToTimeSlotItems(
                            slots,
                            state.selectedTime?.takeIf { it.toLocalDate() == state.selectedDate },
                            state.timeSlotsState
                        )
                        BookingTimeSlotsItem(
                            slotItems = items,
                            state = state.timeSlotsState
                        )
                    }
                }
        }

        // This stays null when the period section is hidden or no time is chosen. The null check
        // also lets `let` receive a non-null time.
        val selectedTimeRangeItem =
            if (!state.showSelectedPeriodSection || state.selectedTime == null) null
            else state.selectedTime.let { selectedTimeRangeItem(it, state.duration) }

        // isNullOrBlank means notes made only of whitespace still show the "add appointment notes"
        // placeholder.
        val addAppointmentNotesItem =
            if (state.appointmentNotes.isNullOrBlank()) {
                IconTitleListItem(
                    ADD_APPOINTMENT_NOTES,
                    listOf(BottomDivider.default),
                    icon = Image.TintedImage(
                        Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                        Image.ResImage(R.drawable.ic_notes)
                    ),
                    title = Text.ResText(R.string.add_appointment_notes)
                )
            } else {
                BookingNotesItem(
                    APPOINTMENT_NOTES,
                    notes = state.appointmentNotes
                )
            }

        // Client notes need a client, so this row is absent until one is picked.
        val addClientNotesItem =
            if (state.client == null) null
            else {
                if (state.clientNotes.isNullOrBlank()) {
                    IconTitleListItem(
                        ADD_CLIENT_NOTES,
                        listOf(BottomDivider.default),
                        icon = Image.TintedImage(
                            Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                            Image.ResImage(R.drawable.ic_info)
                        ),
                        title = Text.ResText(R.string.add_client_notes)
                    )
                } else {
                    BookingNotesItem(
                        CLIENT_NOTES,
                        notes = state.clientNotes
                    )
                }
            }

        // The title text comes from the frequency's own toItemText conversion; the row is always
        // present, whatever frequency is set.
        val frequencyItem = IconTitleListItem(
            FREQUENCY,
            listOf(BottomDivider.default),
            icon = Image.TintedImage(
                Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                Image.ResImage(R.drawable.ic_recurring)
            ),
            title = state.frequency.toItemText()
        )

        val notifyItem = BookingNotifyItem(
            isNotificationsEnabled = state.isNotify
        )

        // The order of arguments is the display order. For both branches, the period section flag
        // chooses between the selected range and the slot grid.
        return when (state.bookingArgs) {
            is BookingArgs.CreateForClient, is BookingArgs.Idle, is BookingArgs.Rebook,
            is BookingArgs.CreateAtDate, is BookingArgs.CreateAtTime -> listOfNotNull(
                addClientItem,
                addServicesItem,
                durationItem,
                calendarItem,
                if (state.showSelectedPeriodSection) selectedTimeRangeItem else timeSlotsItem,
                addAppointmentNotesItem,
                addClientNotesItem,
                frequencyItem,
                notifyItem
            )
            is BookingArgs.Modify -> listOfNotNull(
                addServicesItem,
                durationItem,
                calendarItem,
                if (state.showSelectedPeriodSection) selectedTimeRangeItem else timeSlotsItem,
                addAppointmentNotesItem,
                addClientNotesItem
            )
        }
    }

    /**
     * The duration is formatted through BookingTimeFormatter. The step size is passed as a format
     * argument to both button labels, so they show the interval, not the current duration.
     */
    private fun durationItem(duration: Int, interval: Int): BookingDurationItem =
        BookingDurationItem(
            durationInMinutes = BookingTimeFormatter.format(duration),
            increaseButton = Text.ResText(R.string.duration_interval_increase, listOf(interval)),
            decreaseButton = Text.ResText(R.string.duration_interval_decrease, listOf(interval))
        )

    /**
     * Placeholder shown while no client is set; its title uses the primary theme color to read as
     * an action.
     */
    private fun addClientItem() =
        IconTitleListItem(
            SELECT_CLIENT,
            listOf(BottomDivider.default),
            icon = Image.TintedImage(
                Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                Image.ResImage(R.drawable.ic_client)
            ),
            title = Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorPrimary),
                Text.ResText(R.string.choose_a_client)
            )
        )

    /**
     * Placeholder shown while no services are set, styled like the client placeholder.
     */
    private fun addServicesItem() =
        IconTitleListItem(
            SELECT_SERVICE,
            listOf(BottomDivider.default),
            icon = Image.TintedImage(
                Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                Image.ResImage(R.drawable.ic_services)
            ),
            title = Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorPrimary),
                Text.ResText(R.string.select_a_service)
            )
        )

    /**
     * The end time is the start plus the duration in minutes, and each end uses the hour-only
     * format when its minute is 0. For example, a 10:00 start with 45 minutes gives an hour-only
     * start and a 10:45 end in the full format.
     */
    private fun selectedTimeRangeItem(timeStart: ShopDateTime, duration: Int): SquireUniqueListItem =
        BookingSelectedTimeItem(
            startTime = timeStart
                .let { Text.LocalDateText(it, if (it.minute == 0) R.string.appointment_end_time_hour_only_format else R.string.appointment_end_time_format) },
            endTime = timeStart.plusMinutes(duration.toLong())
                .let { Text.LocalDateText(it, if (it.minute == 0) R.string.appointment_end_time_hour_only_format else R.string.appointment_end_time_format) }
        )

}
