package com.privovik.commander.screens.booking_flow.modify.data

import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.appointment.cancel.data.ModifyingRecurringEvent
import com.privovik.commander.screens.booking_flow.creating.data.BookingTimeFormatter
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Item
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.State
import com.privovik.common.data.service.Service
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Color.ResColor
import com.privovik.resources.Text
import com.privovik.resources.Text.AppearanceText
import com.privovik.resources.Text.ColoredText
import com.privovik.resources.Text.LocalDateText
import com.privovik.resources.Text.PlainText
import com.privovik.resources.Text.ResText
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.decoration.shape.RoundedShape
import com.privovik.squireui.list.delegates.CheckboxListItem
import com.privovik.squireui.list.delegates.IconTitlePreferenceListItem
import com.privovik.squireui.list.delegates.LeftRightTextsListItem
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.RecyclerViewListItem
import com.privovik.squireui.list.delegates.SecondaryButtonListItem
import com.privovik.squireui.list.delegates.TextBlockListItem
import com.privovik.squireui.list.delegates.TwoWrappedTextsListItem

import java.time.LocalDate

object ModifyAppointmentMapper {
    /**
     * Row tags are prefixed so the new and old rows of one comparison stay distinct even when both
     * show the same value.
     */
    private const val NEW_TAG = "new"
    private const val OLD_TAG = "old"

    /**
     * The primary color is for new values and titles; gray1 is for old values and gray2 for the
     * "before" label.
     */
    private val primaryTextColor = ResColor(R.color.primaryLabel)
    private val gray1TextColor = ResColor(R.color.systemGray1)
    private val gray2TextColor = ResColor(R.color.systemGray2)

    fun mapToItems(state: State): List<SquireListItem> {
        val originalAppointment = state.originalAppointment
        val data = state.data

        val result = mutableListOf<SquireListItem>()
        val decorators = fillDecoratorsRegardingDrawnItems(originalAppointment, data)

        result += TextBlockListItem(
            itemTag = Item.TitleAsk.name,
            decorations = listOf(BottomGap.grid3),
            text = ColoredText(primaryTextColor, ResText(R.string.modify_appointment_ask))
        )

        // Each comparison list appears only when that value differs from the original appointment.
        // The same checks decide the rounding, so the two must stay in sync.
        if (!data.areServicesSame(originalAppointment)) {
            result += RecyclerViewListItem(
                itemTag = Item.ServicesList.name,
                items = mapServicesItems(data.services, originalAppointment.services),
                decorations = listOf(decorators[Item.ServicesList]!!)
            )
        }

        if (!data.areDatesSame(originalAppointment)) {
            result += RecyclerViewListItem(
                itemTag = Item.DateList.name,
                items = mapDateItems(data.date, originalAppointment.dateTime.toLocalDate()),
                decorations = listOf(decorators[Item.DateList]!!)
            )
        }

        if (!data.isStartTimeSame(originalAppointment)) {
            result += RecyclerViewListItem(
                itemTag = Item.StartTimeList.name,
                items = mapTimeItems(
                    data.time,
                    originalAppointment.dateTime,
                    R.string.start_time
                ),
                decorations = listOf(decorators[Item.StartTimeList]!!)
            )
        }

        if (!data.isEndTimeSame(originalAppointment)) {
            // The new end time is derived from start plus duration. For example, a 10:00 start
            // with a duration of 45 gives 10:45, shown against the original appointment's end
            // time.
            result += RecyclerViewListItem(
                itemTag = Item.EndTimeList.name,
                items = mapTimeItems(
                    data.time.plusMinutes(data.duration.toLong()),
                    originalAppointment.endTime,
                    R.string.end_time
                ),
                decorations = listOf(decorators[Item.EndTimeList]!!)
            )
        }

        if (!data.isDurationSame(originalAppointment)) {
            result += RecyclerViewListItem(
                itemTag = Item.DurationList.name,
                items = mapDurationItems(data.duration, originalAppointment.duration),
                decorations = listOf(decorators[Item.DurationList]!!)
            )
        }

        // The recurring choice is shown only for recurring appointments. A checkbox is checked
        // only when the state matches ONLY_THIS or ALL; any other value leaves both unchecked.
        if (originalAppointment.isRecurring) {
            result += TextBlockListItem(
                itemTag = Item.RecurringTitle.name,
                decorations = listOf(TopGap.grid3, TopGap.grid2),
                text = AppearanceText(
                    appearanceResId = R.style.TextAppearance_Squire_SubHeadline1,
                    text = ResText(R.string.modify_recurring_appointment)
                )
            )

            result += CheckboxListItem(
                itemTag = Item.RecurringThis.name,
                title = ResText(R.string.this_appointment),
                isChecked = state.recurring == ModifyingRecurringEvent.ONLY_THIS
            )

            result += CheckboxListItem(
                itemTag = Item.RecurringAll.name,
                title = ResText(R.string.all_appointments),
                isChecked = state.recurring == ModifyingRecurringEvent.ALL
            )
        }

        result += IconTitlePreferenceListItem(
            itemTag = Item.Notify.name,
            icon = null,
            title = ResText(R.string.notify_customer),
            subtitle = null,
            isChecked = state.isNotifyClient,
            decorations = listOf(TopGap.grid2),
        )

        result += PrimaryButtonIndicatorListItem(
            itemTag = Item.Confirm.name,
            title = ResText(R.string.yes),
            showLoading = state.isProcessing
        )

        result += SecondaryButtonListItem(
            itemTag = Item.Cancel.name,
            title = ResText(R.string.cancel),
            decoration = BottomGap.grid2
        )

        return result
    }

    // Rounds the shown lists so that together they look like one block:
    // a single list gets all corners, otherwise the first gets the top and the last the bottom.
    private fun fillDecoratorsRegardingDrawnItems(
        original: Appointment,
        modified: AppointmentModifiedData
    ): Map<Item, Decoration> {
        // The order here must match the order in which mapToItems appends the lists, or the top
        // and bottom rounding lands on the wrong list.
        val drewList = listOf(
            Item.ServicesList to !modified.areServicesSame(original),
            Item.DateList to !modified.areDatesSame(original),
            Item.StartTimeList to !modified.isStartTimeSame(original),
            Item.EndTimeList to !modified.isEndTimeSame(original),
            Item.DurationList to !modified.isDurationSame(original)
        )
        // Checked before first/last because a single visible list is both first and last and needs
        // all corners rounded. With no visible list, first and last are null and every entry gets
        // no rounding.
        val onlyOneRecyclerVisible = drewList.filter { it.second }.size == 1
        val firstDrawnItem = drewList.firstOrNull { it.second }?.first
        val lastDrawnItem = drewList.lastOrNull { it.second }?.first

        // Every item gets an entry, hidden ones included, so the `!!` lookups in mapToItems never
        // fail for any of the five list items.
        return drewList.map { (item, visible) ->
            item to when {
                onlyOneRecyclerVisible && visible -> RoundedShape.All.default
                firstDrawnItem == item && visible -> RoundedShape.Top.default
                lastDrawnItem == item && visible -> RoundedShape.Bottom.default
                else -> RoundedShape.None.default
            }
        }.toMap()
    }

    /**
     * Lists the new services first, then the old ones in gray with a "before" label on the first
     * old row.
     */
    private fun mapServicesItems(
        newServices: List<Service>,
        oldServices: List<Appointment.Service>
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        // Only the first new service gets the row with the section label on the right; the rest
        // follow as caption lines. With no new services, the top-gap row is never added.
        newServices.forEachIndexed { index, service ->
            if (index == 0) {
                result += LeftRightTextsListItem(
                    itemTag = NEW_TAG + service.name,
                    decorations = listOf(TopGap.grid2),
                    startText = titleStartText(PlainText(service.name)),
                    endText = titleEndText(ResText(R.string.service))
                )
            } else {
                result += TextBlockListItem(
                    itemTag = NEW_TAG + service.name,
                    text = AppearanceText(
                        appearanceResId = R.style.TextAppearance_Squire_Caption_Bold,
                        text = ColoredText(
                            textColor = primaryTextColor,
                            text = ResText(R.string.service_pattern, listOf(service.name))
                        )
                    )
                )
            }
        }

        // With no old services, nothing is added here and the block gets no bottom gap.
        oldServices.forEachIndexed { index, service ->
            val decors: List<Decoration> = when {
                // The size check comes first because with one old service, index 0 is also the
                // last index and needs both gaps.
                oldServices.size == 1 -> listOf(TopGap.grid1, BottomGap.grid2)
                index == 0 -> listOf(TopGap.grid1)
                index == oldServices.size - 1 -> listOf(BottomGap.grid2)
                else -> emptyList()
            }

            if (index == 0) {
                result += TwoWrappedTextsListItem(
                    itemTag = OLD_TAG + service.name,
                    decorations = decors,
                    startText = ColoredText(
                        textColor = gray1TextColor,
                        text = PlainText(service.name)
                    ),
                    endText = ColoredText(
                        textColor = gray2TextColor,
                        text = ResText(R.string.before)
                    )
                )
            } else {
                result += TextBlockListItem(
                    itemTag = OLD_TAG + service.name,
                    decorations = decors,
                    text = ColoredText(
                        textColor = gray1TextColor,
                        text = AppearanceText(
                            appearanceResId = R.style.TextAppearance_Squire_Caption,
                            text = ResText(R.string.service_pattern, listOf(service.name))
                        )
                    )
                )
            }
        }

        return result
    }

    /**
     * New date on top with the section label, old date below in gray marked "before"; both use the
     * same date format.
     */
    private fun mapDateItems(
        newDate: LocalDate,
        oldDate: LocalDate
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        result += LeftRightTextsListItem(
            itemTag = NEW_TAG + newDate,
            decorations = listOf(TopGap.grid2),
            startText = titleStartText(
                LocalDateText(
                    date = newDate,
                    formatResId = R.string.day_of_week_full_month_day_of_month_format
                )
            ),
            endText = titleEndText(ResText(R.string.date))
        )

        result += TwoWrappedTextsListItem(
            itemTag = OLD_TAG + oldDate,
            decorations = listOf(BottomGap.grid2),
            startText = ColoredText(
                textColor = gray1TextColor,
                text = LocalDateText(
                    date = oldDate,
                    formatResId = R.string.day_of_week_full_month_day_of_month_format
                )
            ),
            endText = ColoredText(
                textColor = gray2TextColor,
                text = ResText(R.string.before)
            )
        )

        return result
    }

    /**
     * sectionName is a string resource id used as the right-hand label, so start and end times
     * share this layout and format.
     */
    private fun mapTimeItems(
        newTime: ShopDateTime,
        oldTime: ShopDateTime,
        sectionName: Int
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        result += LeftRightTextsListItem(
            itemTag = NEW_TAG + newTime,
            decorations = listOf(TopGap.grid2),
            startText = titleStartText(
                LocalDateText(
                    date = newTime,
                    formatResId = R.string.appointment_end_time_format
                )
            ),
            endText = titleEndText(ResText(sectionName))
        )

        result += TwoWrappedTextsListItem(
            itemTag = OLD_TAG + oldTime,
            decorations = listOf(BottomGap.grid2),
            startText = ColoredText(
                textColor = gray1TextColor,
                text = LocalDateText(
                    date = oldTime,
                    formatResId = R.string.appointment_end_time_format
                )
            ),
            endText = ColoredText(
                textColor = gray2TextColor,
                text = ResText(R.string.before)
            )
        )

        return result
    }

    /**
     * Durations are formatted by BookingTimeFormatter for both the new and the old value, so they
     * read alike.
     */
    private fun mapDurationItems(
        newDuration: Int,
        oldDuration: Int
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        result += LeftRightTextsListItem(
            itemTag = NEW_TAG + newDuration,
            decorations = listOf(TopGap.grid2),
            startText = titleStartText(BookingTimeFormatter.format(newDuration)),
            endText = titleEndText(ResText(R.string.duration))
        )

        result += TwoWrappedTextsListItem(
            itemTag = OLD_TAG + oldDuration,
            decorations = listOf(BottomGap.grid2),
            startText = ColoredText(
                textColor = gray1TextColor,
                text = BookingTimeFormatter.format(oldDuration)
            ),
            endText = ColoredText(
                textColor = gray2TextColor,
                text = ResText(R.string.before)
            )
        )

        return result
    }

    /**
     * Left-hand title text of a comparison's new row: medium weight in the primary color.
     */
    private fun titleStartText(text: Text): AppearanceText =
        AppearanceText(
            appearanceResId = R.style.TextAppearance_Squire_SubHeadline1Medium,
            text = ColoredText(primaryTextColor, text)
        )

    /**
     * Right-hand section label of a comparison's new row: regular weight in the primary color.
     */
    private fun titleEndText(text: Text): AppearanceText =
        AppearanceText(
            appearanceResId = R.style.TextAppearance_Squire_SubHeadline1,
            text = ColoredText(primaryTextColor, text)
        )

}
