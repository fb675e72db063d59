/*
 * Runs the screen for blocking off a time range in the schedule, either creating a new block or
 * editing an existing one, as a model-view-update loop. init builds the State from the arguments,
 * and update maps each Msg to a new State plus effects. The BlockTime and UpdateBlockedTime
 * effects call ScheduleRepository and feed the outcome back as a result Msg. On success the
 * calendar is notified and the screen exits; on an HTTP 406 a confirmation dialog opens, and
 * confirming resends the same request with ConfirmationMessage.Yes. isProcessing stays true while
 * a request is in flight.
 */
package com.privovik.commander.screens.booking_flow.block.main

import android.os.Parcelable
import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.analytics.Events
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.data.features.working_hours.Day
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.appointment.cancel.data.ModifyingRecurringEvent
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeArgs
import com.privovik.commander.screens.booking_flow.creating.widget.CalendarMode
import com.privovik.commander.screens.booking_flow.data.ConfirmationMessage
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.utils.roundMinutesTo
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object BlockTime {

    /**
     * Passed to the frequency picker. Picking DEFAULT means no recurrence, because
     * toBlockTimeEffect then sends null as the day count.
     */
    private val availableFrequencies: List<SelectFrequency.Item> = listOf(
        SelectFrequency.Item.DEFAULT,
        SelectFrequency.Item.DAILY,
        SelectFrequency.Item.WEEKLY,
        SelectFrequency.Item.TWO_WEEKS,
        SelectFrequency.Item.THREE_WEEKS,
        SelectFrequency.Item.FOUR_WEEKS,
    )

    /**
     * A new block takes its date and times from the requested period, with both times rounded by
     * roundMinutesTo using defaultInterval. An edit takes the stored start, end and description
     * unchanged. Recurring blocks start out editing only this occurrence.
     */
    fun init(args: BlockTimeArgs, defaultInterval: Long): Upd<State, Msg, Deps> {

        val selectedDate: LocalDate
        val startTime: LocalTime
        val endTime: LocalTime
        val descriptionOrNull: String?
        val recurring: ModifyingRecurringEvent
        // The when covers both BlockTimeArgs subtypes, and each branch assigns every val above
        // exactly once, so all five are definitely set before the State is built.
        when (args) {
            is BlockTimeArgs.New -> {
                selectedDate = args.period.from.toLocalDate()
                startTime = args.period.from.toLocalTime().roundMinutesTo(defaultInterval)
                endTime = args.period.to.toLocalTime().roundMinutesTo(defaultInterval)
                recurring = ModifyingRecurringEvent.NONE
                descriptionOrNull = null
            }
            is BlockTimeArgs.Edit -> {
                selectedDate = args.blockedTime.start.toLocalDate()
                startTime = args.blockedTime.start.toLocalTime()
                endTime = args.blockedTime.end.toLocalTime()
                descriptionOrNull = args.blockedTime.description
                // The user can widen this to every occurrence through Item.RECURRING_ALL.
                recurring = if (args.blockedTime.isRecurring) ModifyingRecurringEvent.ONLY_THIS else ModifyingRecurringEvent.NONE
            }
        }

        // The calendar opens in week mode. SubscribeToInputs is started at once so that values
        // emitted into Inputs reach update as HandleInput messages.
        return with(
            State(
                args = args,
                defaultInterval = defaultInterval,
                selectedDate = selectedDate,
                startTime = startTime,
                endTime = endTime,
                calendarMode = CalendarMode.Week,
                description = descriptionOrNull,
                recurring = recurring,
            ), Effects.SubscribeToInputs
        )
    }

    /**
     * The saved State is reused as is, but the Inputs subscription is an effect rather than state,
     * so it is started again here.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = with(state, Effects.SubscribeToInputs)

    /**
     * Every branch returns the next state with its effects and performs no work itself; repository
     * calls, navigation and analytics happen only in the effect objects or in the result handlers.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            Msg.OnBackClicked -> with(state, NavigationEffects.Exit(Deps::router))
            is Msg.OnCalendarModeChanged -> with(
                state.copy(
                    calendarMode = if (state.calendarMode == CalendarMode.Week) CalendarMode.Month
                    else CalendarMode.Week
                ), noEffects()
            )
            is Msg.OnCalendarDateClicked -> with(
                state.copy(
                    selectedDate = msg.date
                ), noEffects()
            )
            // A null description is what the BlockTime and UpdateBlockedTime effects then send.
            Msg.OnRemoveDescriptionClicked -> with(
                state.copy(
                    description = null
                ), noEffects()
            )
            is Msg.HandleInput -> handleInput(state, msg.input)
            is Msg.OnItemClicked -> handleItemClick(state, Item.valueOf(msg.id))
            is Msg.OnStartTimeChanged -> handleStartTimeChanged(state, msg.time.roundMinutesTo(state.defaultInterval))
            is Msg.OnEndTimeChanged -> handleEndTimeChanged(state, msg.time.roundMinutesTo(state.defaultInterval))
            is Msg.HandleBlockTimeResult -> handleBlockTimeResult(state, msg.result)
            // Sent from the 406 confirmation dialog; it resends the request rather than reusing
            // the earlier result.
            Msg.OnBlockTimeConfirmed -> handleBlockTimeConfirmation(state)
            is Msg.HandleUpdateBlockedTimeResult -> handleUpdateBlockedTimeResult(state, msg.result)
            // Closing the dialog leaves confirmationMessage as it was; isProcessing was already
            // cleared by handleFailureResult.
            Msg.OnConfirmationDialogClosed -> (with(
                state.copy(
                    isShowingConfirmationDialog = false
                ), noEffects()
            ))
            // The first submit always asks for confirmation, so the server can answer 406 when it
            // wants one.
            Msg.OnBlockTimeClicked -> handleBlockTimeClick(state)
        }
    }

    /**
     * Moving the start to or past the end pushes the end one interval after the new start. For
     * example, with a 15-minute interval, end 10:00 and new start 10:00, the end becomes 10:15.
     * LocalTime wraps at midnight, so a start of 23:50 gives an end of 00:05.
     */
    private fun handleStartTimeChanged(state: State, time: LocalTime): Upd<State, Msg, Deps> {
        val newEndTime = if (time >= state.endTime) {
            time.plusMinutes(state.defaultInterval)
        } else {
            state.endTime
        }
        return with(state.copy(startTime = time, endTime = newEndTime), noEffects())
    }

    /**
     * This mirrors the start handler. An end at or before the start pulls the start one interval
     * earlier; for example, with a 30-minute interval, start 9:30 and new end 9:00, the start
     * becomes 8:30.
     */
    private fun handleEndTimeChanged(state: State, time: LocalTime): Upd<State, Msg, Deps> {
        val newStartTime = if (time <= state.startTime) {
            time.minusMinutes(state.defaultInterval)
        } else {
            state.startTime
        }
        return with(state.copy(startTime = newStartTime, endTime = time), noEffects())
    }

    /**
     * The dialog is hidden and isProcessing is set again before the request is resent, so repeat
     * taps are dropped until the new result arrives.
     */
    private fun handleBlockTimeConfirmation(state: State): Upd<State, Msg, Deps> {
        val updatedState = state.copy(
            confirmationMessage = ConfirmationMessage.Yes,
            isShowingConfirmationDialog = false,
            isProcessing = true,
        )
        return with(updatedState, updatedState.toBlockTimeEffect())
    }

    /**
     * While a request is in flight, further taps return the state unchanged with no effects, so no
     * duplicate block is sent.
     */
    private fun handleBlockTimeClick(state: State): Upd<State, Msg, Deps> {
        return if (state.isProcessing) with(state, noEffects())
        else {
            val updatedState = state.copy(confirmationMessage = ConfirmationMessage.Ask, isProcessing = true)
            with(
                updatedState, updatedState.toBlockTimeEffect()
            )
        }
    }

    /**
     * The effect is chosen by the screen's arguments. Only the New branch sends selectedDate, the
     * full-day flag and the frequency. The Edit branch sends only times, the description and
     * whether all occurrences change.
     */
    private fun State.toBlockTimeEffect(): Effekt<Deps, Msg> {
        return when (args) {
            is BlockTimeArgs.New -> Effects.BlockTime(
                selectedDate,
                startTime,
                endTime,
                isFullDaySelected,
                countDaysForRecurring = if (frequency == SelectFrequency.Item.DEFAULT) null else frequency.daysCount,
                description, confirmationMessage
            )
            is BlockTimeArgs.Edit -> Effects.UpdateBlockedTime(
                startTime, endTime, description,
                updateAllRecurring = recurring == ModifyingRecurringEvent.ALL,
                confirmationMessage,
            )
        }
    }

    /**
     * On success the modification is tracked, the calendar receives the updated block, and the
     * screen closes. Failures go through the same path as creation.
     */
    private fun handleUpdateBlockedTimeResult(state: State, result: Try<Day>): Upd<State, Msg, Deps> {
        return when (result) {
            is Try.Success -> {
                val day = result.value
                CommanderApp.analytics.track("Block time modified", Events.NEW_GENERATION_PARAM)
                with(
                    state.copy(isProcessing = false), setOf(
                        Effects.NotifyCalendar(Calendar.Input.BlockTimeUpdated(day.toBlockedTime())),
                        NavigationEffects.Exit(Deps::router)
                    )
                )
            }
            is Try.Failure -> state.handleFailureResult(result.error)
        }
    }

    /**
     * The tracked duration is in whole minutes between the returned day's start and end; for
     * example, 9:00 to 10:30 gives 90.
     */
    private fun handleBlockTimeResult(state: State, result: Try<Day>): Upd<State, Msg, Deps> {
        return when (result) {
            is Try.Success -> {
                val day = result.value
                val duration = Duration.between(day.startTime, day.endTime).toMinutes()
                CommanderApp.analytics.track(
                    "Block time created",
                    mapOf("duration" to duration) + Events.NEW_GENERATION_PARAM
                )
                with(
                    state.copy(isProcessing = false), setOf(
                        Effects.NotifyCalendar(Calendar.Input.BlockTimeAdded(day.toBlockedTime())),
                        NavigationEffects.Exit(Deps::router)
                    )
                )
            }
            is Try.Failure -> state.handleFailureResult(result.error)
        }
    }

    /**
     * A 406 is treated as the server asking for confirmation and opens the dialog. Any other error
     * is shown through the global error manager. Both paths clear isProcessing so the user can
     * submit again.
     */
    private fun State.handleFailureResult(throwable: Throwable): Upd<State, Msg, Deps> {
        return if (throwable is SquireException.HttpException && throwable.httpCode == 406) {
            with(copy(isShowingConfirmationDialog = true, isProcessing = false), noEffects())
        } else {
            with(copy(isProcessing = false), GlobalErrorEffects.Show(throwable.toErrorMessage()).adaptIdle(Deps::globalErrorManager))
        }
    }

    /**
     * The description and frequency screens are opened with the current values. The full-day flag
     * toggles on each click, and the two recurring items set the edit scope.
     */
    private fun handleItemClick(state: State, item: Item): Upd<State, Msg, Deps> {
        return when (item) {
            Item.DESCRIPTION -> with(state, NavigationEffects.NavigateTo(
                Screens.BlockTime.description(state.description), false, Deps::router
            ))
            Item.FULL_DAY -> with(state.copy(isFullDaySelected = !state.isFullDaySelected), noEffects())
            Item.FREQUENCY -> with(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Frequency.main(availableFrequencies, state.frequency),
                    false,
                    Deps::router
                )
            )
            Item.RECURRING_THIS -> with(state.copy(recurring = ModifyingRecurringEvent.ONLY_THIS), noEffects())
            Item.RECURRING_ALL -> with(state.copy(recurring = ModifyingRecurringEvent.ALL), noEffects())
        }
    }

    private fun handleInput(state: State, input: Input): Upd<State, Msg, Deps> {
        return when (input) {
            is Input.DescriptionUpdated -> with(state.copy(description = input.description), noEffects())
            is Input.FrequencySelected -> with(state.copy(frequency = input.frequency), noEffects())
        }
    }

    /**
     * Msg.OnItemClicked ids are resolved with Item.valueOf, so an id must match one of these names
     * exactly, or valueOf throws IllegalArgumentException.
     */
    enum class Item {
        DESCRIPTION, FREQUENCY, FULL_DAY, RECURRING_THIS, RECURRING_ALL
    }

    /**
     * Object messages carry no data. The two result messages are produced only by the BlockTime
     * and UpdateBlockedTime effects.
     */
    sealed class Msg {
        object OnBackClicked : Msg()
        object OnCalendarModeChanged : Msg()
        object OnRemoveDescriptionClicked : Msg()
        object OnConfirmationDialogClosed : Msg()
        object OnBlockTimeClicked : Msg()
        object OnBlockTimeConfirmed : Msg()
        data class OnItemClicked(val id: String) : Msg()
        data class OnStartTimeChanged(val time: LocalTime) : Msg()
        data class OnEndTimeChanged(val time: LocalTime) : Msg()
        data class OnCalendarDateClicked(val date: LocalDate) : Msg()
        data class HandleInput(val input: Input) : Msg()
        data class HandleBlockTimeResult(val result: Try<Day>) : Msg()
        data class HandleUpdateBlockedTimeResult(val result: Try<Day>) : Msg()
    }

    /**
     * Parcelable so that restore can bring the screen back with the same selection.
     * confirmationMessage records whether the next request asks or confirms.
     */
    @Parcelize
    data class State(
        val args: BlockTimeArgs,
        val defaultInterval: Long,
        val selectedDate: LocalDate,
        val startTime: LocalTime,
        val endTime: LocalTime,
        val calendarMode: CalendarMode,
        val description: String?,
        val frequency: SelectFrequency.Item = SelectFrequency.Item.DEFAULT,
        val recurring: ModifyingRecurringEvent,
        val isFullDaySelected: Boolean = false,
        val confirmationMessage: ConfirmationMessage = ConfirmationMessage.Ask,
        val isShowingConfirmationDialog: Boolean = false,
        val isProcessing: Boolean = false,
    ) : Parcelable

    /**
     * The returned Day's date is combined with its start and end times to build the BlockedTime
     * the calendar expects.
     */
    private fun Day.toBlockedTime(): BlockedTime = BlockedTime(
        id = id,
        start = ShopDateTime.of(day, startTime),
        end = ShopDateTime.of(day, endTime),
        description = description,
        isRecurring = isRecurring
    )

    object Effects {

        // Runs on the main dispatcher and turns every Input emitted into the shared Inputs flow
        // into a HandleInput message.
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.onMain.flow({ deps ->
            deps.inputs.map { Msg.HandleInput(it) }
        })

        // A single repository call for the current user, and its Try outcome is handed back to
        // update.
        data class BlockTime(
            private val date: LocalDate,
            private val startTime: LocalTime,
            private val endTime: LocalTime,
            private val wholeDay: Boolean,
            private val countDaysForRecurring: Int?,
            private val description: String?,
            private val confirmationMessage: ConfirmationMessage,
        ) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.HandleBlockTimeResult(
                deps.scheduleRepository.blockTime(
                    deps.userBarber.id,
                    date,
                    startTime,
                    endTime,
                    wholeDay,
                    countDaysForRecurring,
                    description,
                    confirmationMessage
                )
            )
        })

        // The cast assumes Deps.args is BlockTimeArgs.Edit; toBlockTimeEffect creates this effect
        // only for Edit arguments, and a New argument here would throw ClassCastException.
        data class UpdateBlockedTime(
            private val startTime: LocalTime,
            private val endTime: LocalTime,
            private val description: String?,
            private val updateAllRecurring: Boolean,
            private val confirmationMessage: ConfirmationMessage
        ) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.HandleUpdateBlockedTimeResult(
                deps.scheduleRepository.updateBlockedTime(
                    deps.userBarber.id,
                    (deps.args as BlockTimeArgs.Edit).blockedTime.id,
                    startTime,
                    endTime,
                    description,
                    updateAllRecurring,
                    confirmationMessage
                )
            )
        })

        // Emits into the calendar's shared input flow and produces no Msg for this screen.
        data class NotifyCalendar(private val input: Calendar.Input):
            Effekt<Deps, Msg> by Effekt.idle({ deps -> deps.calendarInputs.emit(input) })
    }

    sealed class Input {
        data class DescriptionUpdated(val description: String?) : Input()
        data class FrequencySelected(val frequency: SelectFrequency.Item) : Input()
    }

    /**
     * A MutableSharedFlow built with default arguments has no replay and no buffer. An Input
     * emitted while nothing collects is lost, and emit suspends until every subscriber has
     * received the value.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    /**
     * Dependencies are injected. Effects read the router, repository, user, error manager and
     * calendar inputs from here rather than from State.
     */
    class Deps @Inject constructor(
        val args: BlockTimeArgs,
        val userBarber: UserBarber,
        val router: Router,
        val inputs: Inputs,
        val scheduleRepository: ScheduleRepository,
        val globalErrorManager: GlobalErrorManager,
        val calendarInputs: Calendar.Inputs
    )
}
