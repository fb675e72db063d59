/*
 * Turns the state of an appointment being modified into the rows of a confirmation list. The rows
 * are a question title, one nested list for each field that differs from the original appointment,
 * recurring-scope checkboxes, a notify toggle and confirm and cancel buttons. mapToItems is the
 * only public entry point. It first asks fillDecoratorsRegardingDrawnItems for the corner shape of
 * each comparison list, then calls a per-field mapper for each changed field. Each comparison list
 * pairs a "new" row built from the modified data with a grayed "before" row built from the
 * original Appointment. The five field comparisons are written out both in mapToItems and in
 * fillDecoratorsRegardingDrawnItems, so their conditions and order must stay in step.
 */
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
     * Prefixes keep new and old row ids apart inside one nested list, so service "Cut" gives the
     * ids "newCut" and "oldCut".
     */
    private const val NEW_TAG = "new"
    private const val OLD_TAG = "old"

    /**
     * Primary color is used for titles and new values; gray1 is used for old values and gray2 for
     * the "before" label.
     */
    private val primaryTextColor = ResColor(R.color.primaryLabel)
    private val gray1TextColor = ResColor(R.color.systemGray1)
    private val gray2TextColor = ResColor(R.color.systemGray2)

    fun mapToItems(state: State): List<SquireListItem> {
        val originalAppointment = state.originalAppointment
        val data = state.data

        val result = mutableListOf<SquireListItem>()
        // The shapes are computed up front so each list knows whether it is first, last or alone.
        // The map holds all five list items whether they are shown or not, so the !! lookups below
        // always find a key.
        val decorators = fillDecoratorsRegardingDrawnItems(originalAppointment, data)

        result += TextBlockListItem(
            id = Item.TitleAsk.name,
            decorations = listOf(BottomGap.grid3),
            title = ColoredText(primaryTextColor, ResText(R.string.modify_appointment_ask))
        )

        // Each comparison list is added only when its field differs. The order of these blocks
        // matches the order in drewList, which decides which shown list gets the top or bottom
        // corners.
        if (!data.areServicesSame(originalAppointment)) {
            result += RecyclerViewListItem(
                id = Item.ServicesList.name,
                listItems = mapServicesItems(data.services, originalAppointment.services),
                decorations = listOf(decorators[Item.ServicesList]!!)
            )
        }

        if (!data.areDatesSame(originalAppointment)) {
            result += RecyclerViewListItem(
                id = Item.DateList.name,
                listItems = mapDateItems(data.date, originalAppointment.dateTime.toLocalDate()),
                decorations = listOf(decorators[Item.DateList]!!)
            )
        }

        if (!data.isStartTimeSame(originalAppointment)) {
            result += RecyclerViewListItem(
                id = Item.StartTimeList.name,
                listItems = mapTimeItems(
                    data.time,
                    originalAppointment.dateTime,
                    R.string.start_time
                ),
                decorations = listOf(decorators[Item.StartTimeList]!!)
            )
        }

        // The new end time is the new start time plus the duration in minutes, so 10:00 with a
        // duration of 45 gives 10:45. It is shown against the original's endTime.
        if (!data.isEndTimeSame(originalAppointment)) {
            result += RecyclerViewListItem(
                id = Item.EndTimeList.name,
                listItems = mapTimeItems(
                    data.time.plusMinutes(data.duration.toLong()),
                    originalAppointment.endTime,
                    R.string.end_time
                ),
                decorations = listOf(decorators[Item.EndTimeList]!!)
            )
        }

        if (!data.isDurationSame(originalAppointment)) {
            result += RecyclerViewListItem(
                id = Item.DurationList.name,
                listItems = mapDurationItems(data.duration, originalAppointment.duration),
                decorations = listOf(decorators[Item.DurationList]!!)
            )
        }

        // The section is shown only for a recurring original. Each checkbox is checked only when
        // state.recurring equals its value, so neither is checked if the state holds any other
        // value.
        if (originalAppointment.isRecurring) {
            result += TextBlockListItem(
                id = Item.RecurringTitle.name,
                decorations = listOf(TopGap.grid3, TopGap.grid2),
                title = AppearanceText(
                    appearanceResId = R.style.TextAppearance_Squire_SubHeadline1,
                    text = ResText(R.string.modify_recurring_appointment)
                )
            )

            result += CheckboxListItem(
                id = Item.RecurringThis.name,
                title = ResText(R.string.this_appointment),
                isChecked = state.recurring == ModifyingRecurringEvent.ONLY_THIS
            )

            result += CheckboxListItem(
                id = Item.RecurringAll.name,
                title = ResText(R.string.all_appointments),
                isChecked = state.recurring == ModifyingRecurringEvent.ALL
            )
        }

        // The toggle mirrors state.isNotifyClient and has no icon or description.
        result += IconTitlePreferenceListItem(
            id = Item.Notify.name,
            icon = null,
            title = ResText(R.string.notify_customer),
            description = null,
            isPreferenceEnabled = state.isNotifyClient,
            decorations = listOf(TopGap.grid2),
        )

        // isProcessing puts the confirm button into its indicator state while the change is being
        // submitted.
        result += PrimaryButtonIndicatorListItem(
            id = Item.Confirm.name,
            title = ResText(R.string.yes),
            isProcessing = state.isProcessing
        )

        result += SecondaryButtonListItem(
            id = Item.Cancel.name,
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
        // Each pair holds a list item and whether that list is drawn. These five conditions are
        // the same negated comparisons that mapToItems uses for inclusion.
        val drewList = listOf(
            Item.ServicesList to !modified.areServicesSame(original),
            Item.DateList to !modified.areDatesSame(original),
            Item.StartTimeList to !modified.isStartTimeSame(original),
            Item.EndTimeList to !modified.isEndTimeSame(original),
            Item.DurationList to !modified.isDurationSame(original)
        )
        // As an example, if only DateList and DurationList are drawn, DateList gets Top,
        // DurationList gets Bottom and the rest get None. If nothing is drawn, every entry gets
        // None.
        val onlyOneRecyclerVisible = drewList.filter { it.second }.size == 1
        val firstDrawnItem = drewList.firstOrNull { it.second }?.first
        val lastDrawnItem = drewList.lastOrNull { it.second }?.first

        return drewList.map { (item, visible) ->
            item to when {
                // A single drawn list is both first and last, so this case must come before the
                // Top and Bottom cases. Otherwise that list would get only top corners.
                onlyOneRecyclerVisible && visible -> RoundedShape.All.default
                firstDrawnItem == item && visible -> RoundedShape.Top.default
                lastDrawnItem == item && visible -> RoundedShape.Bottom.default
                else -> RoundedShape.None.default
            }
        }.toMap()
    }

    /**
     * All new services come first, followed by all old services. Only the first row of each group
     * carries a label: "service" for the new group and "before" for the old group. Later rows use
     * the service_pattern caption.
     */
    private fun mapServicesItems(
        newServices: List<Service>,
        oldServices: List<Appointment.Service>
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        newServices.forEachIndexed { index, service ->
            if (index == 0) {
                // Ids are built from service.name, so the same name appearing twice produces two
                // rows with the same id.
                result += LeftRightTextsListItem(
                    id = NEW_TAG + service.name,
                    decorations = listOf(TopGap.grid2),
                    left = titleStartText(PlainText(service.name)),
                    right = titleEndText(ResText(R.string.service))
                )
            } else {
                result += TextBlockListItem(
                    id = NEW_TAG + service.name,
                    title = AppearanceText(
                        appearanceResId = R.style.TextAppearance_Squire_Caption_Bold,
                        text = ColoredText(
                            color = primaryTextColor,
                            text = ResText(R.string.service_pattern, listOf(service.name))
                        )
                    )
                )
            }
        }

        oldServices.forEachIndexed { index, service ->
            val decors: List<Decoration> = when {
                oldServices.size == 1 -> listOf(TopGap.grid1, BottomGap.grid2)
                index == 0 -> listOf(TopGap.grid1)
                index == oldServices.size - 1 -> listOf(BottomGap.grid2)
                else -> emptyList()
            }

            if (index == 0) {
                result += TwoWrappedTextsListItem(
                    id = OLD_TAG + service.name,
                    decorations = decors,
                    first = ColoredText(
                        color = gray1TextColor,
                        text = PlainText(service.name)
                    ),
                    second = ColoredText(
                        color = gray2TextColor,
                        text = ResText(R.string.before)
                    )
                )
            } else {
                result += TextBlockListItem(
                    id = OLD_TAG + service.name,
                    decorations = decors,
                    title = ColoredText(
                        color = gray1TextColor,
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
     * Builds a two-row date comparison. The new date goes next to the "date" label, and the old
     * date is grayed next to "before". Both use the same full day-of-week and month format.
     */
    private fun mapDateItems(
        newDate: LocalDate,
        oldDate: LocalDate
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        result += LeftRightTextsListItem(
            id = NEW_TAG + newDate,
            decorations = listOf(TopGap.grid2),
            left = titleStartText(
                LocalDateText(
                    date = newDate,
                    pattern = R.string.day_of_week_full_month_day_of_month_format
                )
            ),
            right = titleEndText(ResText(R.string.date))
        )

        result += TwoWrappedTextsListItem(
            id = OLD_TAG + oldDate,
            decorations = listOf(BottomGap.grid2),
            first = ColoredText(
                color = gray1TextColor,
                text = LocalDateText(
                    date = oldDate,
                    pattern = R.string.day_of_week_full_month_day_of_month_format
                )
            ),
            second = ColoredText(
                color = gray2TextColor,
                text = ResText(R.string.before)
            )
        )

        return result
    }

    /**
     * Shared by the start-time and end-time sections. sectionName is a string resource id for the
     * right-hand label, passed in by mapToItems as start_time or end_time. Both rows use
     * appointment_end_time_format, even for the start time.
     */
    private fun mapTimeItems(
        newTime: ShopDateTime,
        oldTime: ShopDateTime,
        sectionName: Int
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        // The id uses the string form of the ShopDateTime, prefixed with the new tag.
        result += LeftRightTextsListItem(
            id = NEW_TAG + newTime,
            decorations = listOf(TopGap.grid2),
            left = titleStartText(
                LocalDateText(
                    date = newTime,
                    pattern = R.string.appointment_end_time_format
                )
            ),
            right = titleEndText(ResText(sectionName))
        )

        result += TwoWrappedTextsListItem(
            id = OLD_TAG + oldTime,
            decorations = listOf(BottomGap.grid2),
            first = ColoredText(
                color = gray1TextColor,
                text = LocalDateText(
                    date = oldTime,
                    pattern = R.string.appointment_end_time_format
                )
            ),
            second = ColoredText(
                color = gray2TextColor,
                text = ResText(R.string.before)
            )
        )

        return result
    }

    /**
     * The durations are the same Int values that mapToItems adds as minutes to the start time.
     * BookingTimeFormatter renders them into text for both rows.
     */
    private fun mapDurationItems(
        newDuration: Int,
        oldDuration: Int
    ): List<SquireListItem> {
        val result = mutableListOf<SquireListItem>()

        result += LeftRightTextsListItem(
            id = NEW_TAG + newDuration,
            decorations = listOf(TopGap.grid2),
            left = titleStartText(BookingTimeFormatter.format(newDuration)),
            right = titleEndText(ResText(R.string.duration))
        )

        result += TwoWrappedTextsListItem(
            id = OLD_TAG + oldDuration,
            decorations = listOf(BottomGap.grid2),
            first = ColoredText(
                color = gray1TextColor,
                text = BookingTimeFormatter.format(oldDuration)
            ),
            second = ColoredText(
                color = gray2TextColor,
                text = ResText(R.string.before)
            )
        )

        return result
    }

    /**
     * Both title helpers color the text primary. The start text uses the medium-weight subheadline
     * style, while the end label uses the regular one.
     */
    private fun titleStartText(text: Text): AppearanceText =
        AppearanceText(
            appearanceResId = R.style.TextAppearance_Squire_SubHeadline1Medium,
            text = ColoredText(primaryTextColor, text)
        )

    private fun titleEndText(text: Text): AppearanceText =
        AppearanceText(
            appearanceResId = R.style.TextAppearance_Squire_SubHeadline1,
            text = ColoredText(primaryTextColor, text)
        )

}
