/*
 * Calendar screen logic in model-update form. init builds the first State and the startup effects,
 * and update turns each Msg into a new State plus effects for the view model to run. Effects use
 * the repositories and streams in Dependencies and answer with Msg values such as CachedResult or
 * TimesheetResult, so every state change passes through update. The timesheet is loaded in windows
 * of pageSize days: cache first, then network, and later pages are merged by TimesheetsMerger. A
 * target outside the loaded range fetches a fresh window, parks it in jumpTo and swaps it in only
 * on OnSuccessfulJump.
 */
package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcelable
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.appointments.UpdateAppointmentRequest
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.data.features.timesheet.TimesheetRepository
import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import com.privovik.commander.data.pubnub.BlockTimesUpdatesReceiver
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeArgs
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.CacheTimesheet
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.FetchTimesheet
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.LoadCache
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.MoveAppointment
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.NotifyDatePicker
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.NotifyMonthChanged
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.SubscribeToBarberUpdates
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.SubscribeToBlockedTimesUpdates
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.SubscribeToDateUpdates
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.SubscribeToFab
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.SubscribeToInputs
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.SubscribeToPubNub
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Effects.SubscribeToTimeUpdates
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.HideType
import com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker
import com.privovik.commander.screens.home.calendar.home.FabEventsSource
import com.privovik.common.event.Event
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.loadable.LoadableData
import com.privovik.common.loadable.flatMap
import com.privovik.common.loadable.map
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
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import javax.inject.Inject

/**
 * Wraps the date so it can travel inside the Parcelable scroll and jump parameters.
 */
internal fun LocalDate.toParcelable(): ParcelableLocalDate = ParcelableLocalDate(this)

/**
 * Start of the loaded window, falling back to today when the timesheet is not Success, so paging
 * back from Initial or Failure starts from today.
 */
internal val Calendar.State.firstDay: LocalDate
    get() = if (timesheet is LoadableData.Success) timesheet.data.from else LocalDate.now()

/**
 * End of the loaded window, with the same fallback to today when the timesheet is not Success.
 */
internal val Calendar.State.latestDay: LocalDate
    get() = if (timesheet is LoadableData.Success) timesheet.data.to else LocalDate.now()

object Calendar {
    /**
     * How much days calendar will fetch at once. If picked input is outside this interval +- [pageSize]
     * new timesheet will be fetched.
     */
    private val pageSize = Duration.ofDays(20)

    // Starts with an Initial timesheet, no expanded hours, no drag or pending jump, and a
    // non-animated scroll to today, then runs eight effects: one cache read and seven
    // subscriptions.
    fun init(barber: UserBarber): Upd<State, Msg, Dependencies> {
        val now = ShopDateTime.now()
        // The focused date uses the shop's zone, while the cache window and first scroll target
        // below use LocalDate.now() in the device's default zone.
        val today = LocalDate.now(barber.shop.zoneId)

        val state = State(
            // Time is only a default value and will be updated on some effect
            now,
            LoadableData.Initial,
            barber,
            emptyMap(),
            null,
            today,
            false,
            null,
            Event(ScrollToParams(LocalDate.now().toParcelable(), false)),
            null
        )

        // The cache read answers with CachedResult, whose handler starts the network fetch, so
        // stored data can be shown before fresh data arrives; the other seven turn outside streams
        // into messages.
        val effects = setOf<Effekt<Dependencies, Msg>>(
            LoadCache(LocalDate.now().minusDays(pageSize.toDays()), LocalDate.now().plusDays(pageSize.toDays()), barber),
            SubscribeToPubNub,
            SubscribeToBlockedTimesUpdates,
            SubscribeToBarberUpdates,
            SubscribeToFab,
            SubscribeToInputs,
            SubscribeToTimeUpdates,
            SubscribeToDateUpdates,
        )

        return state with effects
    }

    // The when is exhaustive over the sealed Msg, so each new message type needs a branch here;
    // the message is logged at verbose level after it is handled.
    fun update(msg: Msg, state: State): Upd<State, Msg, Dependencies> {
        return when (msg) {
            is Msg.TimesheetResult -> handleTimesheetResult(msg, state)
            is Msg.CachedResult -> handleCachedTimesheet(msg, state)
            is Msg.BarberUpdated -> handleBarberUpdated(msg.barber, state)
            is Msg.ChangeCurrentTime -> handleCurrentTimeChange(state, msg.currentTime)
            is Msg.LoadTimesheet -> handleLoading(state)
            is Msg.LoadPrevious -> handleLoadPrevious(state)
            is Msg.LoadNext -> handleLoadNext(state)
            is Msg.OnSuccessfulJump -> handleJump(state)
            is Msg.OnAppointmentClick -> handleAppointmentClick(msg, state)
            is Msg.OnEmptySlotDoubleClick -> handleEmptySlotDoubleClick(msg, state)
            is Msg.OnEmptySlotAction -> handleEmptySlotClick(msg, state)
            is Msg.OnEmptyDayAction -> handleEmptyDayAction(state, msg.date)
            is Msg.OnAppointmentMoved -> handleAppointmentMove(msg.appointment, msg.start, state)
            is Msg.AppointmentUpdateResult -> handleAppointmentUpdateResult(msg, state)
            is Msg.AppointmentNotification -> handlePubnubAppointmentNotifications(msg.notification, state)
            is Msg.OnToggleHide -> handleToggleHide(msg, state)
            is Msg.OnBlockedSlotClick -> handleOnBlockClick(msg, state)
            is Msg.FocusDateChanged -> handleFocusDateChange(msg, state)
            is Msg.OnAppointmentDrag -> handleAppointmentDrag(msg, state)
            is Msg.AppointmentAddResult -> handleAppointmentAddResult(msg, state)
            is Msg.OnCharge -> handleCharge(state, msg)
            is Msg.OnModify -> handleModify(state, msg)
            is Msg.OnRebook -> handleRebook(state, msg)
            is Msg.GoTo -> handleGoTo(msg, state)
            is Msg.HandleInput -> handleInput(state, msg.input)
            is Msg.GoToTime -> handleGoToTime(state, msg)
        }.also {
            Timber.v("Message: $msg")
        }
    }

    // Inside the loaded range only a time scroll event is set; outside it a blocking jump fetch
    // runs, keeping the target time in jumpTo so the result scrolls to that time.
    private fun handleGoToTime(state: State, msg: Msg.GoToTime): Upd<State, Msg, Dependencies> {
        val dateToGo = msg.dateTime.toLocalDate()
        // optionalData is null before any load, and the == true check then counts the date as out
        // of range.
        val withinRange = state.timesheet.optionalData?.dateRange?.contains(dateToGo) == true
        return if (withinRange) {
            val newState = state.copy(scrollToTime = Event(ScrollToTimeParams(ParcelableShopDateTime(msg.dateTime))))
            newState with noEffects()
        } else {
            val jumpTo = JumpToParams(ParcelableLocalDate(dateToGo), ParcelableShopDateTime(msg.dateTime))
            val newState = state.copy(jumpTo = jumpTo, isBlockingLoading = true)
            // The window starts pageSize days before the target date, and handleTimesheetResult
            // uses that start to match the result to this jump.
            newState with FetchTimesheet(dateToGo.minusDays(pageSize.toDays()), dateToGo.plusDays(pageSize.toDays()), state.barber, true)
        }
    }

    // Replaces the shown timesheet with the parked one instead of merging, and clears jumpTo; it
    // expects the jump result to have been parked first, and with no pending jump nothing changes.
    private fun handleJump(state: State): Upd<State, Msg, Dependencies> {
        return if (state.jumpTo != null) {
            val newState = state.copy(timesheet = LoadableData.Success(state.jumpTo.timesheet!!), jumpTo = null)
            newState with noEffects()
        } else {
            state with noEffects()
        }
    }

    private fun handleCurrentTimeChange(state: State, currentTime: ShopDateTime): Upd<State, Msg, Dependencies> {
        return state.copy(currentTime = currentTime) with noEffects()
    }

    // Opens booking for the whole day only when the barber may book; otherwise the action is
    // ignored.
    private fun handleEmptyDayAction(state: State, date: LocalDate): Upd<State, Msg, Dependencies> {
        return if (!state.canCreateAppointment) {
            state with noEffects()
        } else {
            val destination = Screens.Booking.createAppointment(BookingArgs.CreateAtDate(date))
            state with NavigationEffects.NavigateTo(destination) { router }
        }
    }

    // Blocked times pushed from other screens are written into the loaded timesheet directly; a
    // recurring block also fetches one month from its end so its later repeats load.
    private fun handleInput(state: State, input: Input): Upd<State, Msg, Dependencies> {
        return when (input) {
            // Re-sends the focused date's year-month so the month view can be brought back to it.
            Input.ForceCurrentMonth -> state with NotifyMonthChanged(state.focusedDate.yearMonth)
            is Input.BlockTimeAdded -> {
                val effects = if (input.blockedTime.isRecurring) {
                    setOf(fetchTimesheetForNextMonth(state, input.blockedTime.end.toLocalDate()))
                } else {
                    emptySet()
                }
                // The block is appended without an id check, so adding the same block twice lists
                // it twice.
                state.copy(timesheet = state.timesheet.map { it?.copy(blockedTimes = it.blockedTimes + input.blockedTime) }) with effects
            }
            is Input.BlockTimeUpdated -> {
                val effects = if (input.blockedTime.isRecurring) {
                    setOf(fetchTimesheetForNextMonth(state, input.blockedTime.end.toLocalDate()))
                } else {
                    emptySet()
                }
                // Swaps in the block with the same id; an unknown id leaves the list as it was,
                // and with no loaded data the fallback is a list holding just this block.
                val otherBlockedTimes = state.timesheet.optionalData?.blockedTimes?.map {
                    if (it.id == input.blockedTime.id) input.blockedTime else it
                }
                state.copy(timesheet = state.timesheet.map {
                    it?.copy(blockedTimes = otherBlockedTimes ?: listOf(input.blockedTime))
                }) with effects
            }
        }
    }

    // Fetches one month from the given day; from the 31st of a month the end is clamped to the
    // last day of a shorter next month. isJump stays false, so the result is merged.
    private fun fetchTimesheetForNextMonth(state: State, from: LocalDate): Effekt<Dependencies, Msg> {
        return FetchTimesheet(from, from.plusMonths(1), state.barber)
    }

    // Scrolls to a date that is already loaded, otherwise starts a blocking jump fetch with no
    // target time; attempt travels in ScrollToParams, and a request with attempt above 20 is
    // logged and dropped.
    private fun handleGoTo(msg: Msg.GoTo, state: State): Upd<State, Msg, Dependencies> {
        if (msg.attempt > 20) {
            Timber.e("Tried to get to a given date (${msg.date}) 20 times. No success")
            return state with noEffects()
        }

        return if (state.timesheet.optionalData?.dateRange?.contains(msg.date) == true) {
            state.copy(
                scrollTo = Event(
                    ScrollToParams(
                        msg.date.toParcelable(),
                        msg.animated,
                        msg.attempt
                    )
                )
            ) with noEffects()
        } else {
            // A null time makes the jump result scroll to the date rather than to a time.
            val jumpTo = JumpToParams(ParcelableLocalDate(msg.date), null)
            val newState = state.copy(jumpTo = jumpTo, isBlockingLoading = true)
            // For a date D the fetch covers D minus 20 to D plus 20, and its start is what matches
            // the result to this jump.
            newState with FetchTimesheet(msg.date.minusDays(pageSize.toDays()), msg.date.plusDays(pageSize.toDays()), state.barber, true)
        }
    }

    // Modify, rebook and charge each only navigate through the router from Dependencies, passing
    // the appointment on and leaving state unchanged.
    private fun handleModify(state: State, msg: Msg.OnModify): Upd<State, Msg, Dependencies> {
        val data = BookingArgs.Modify(msg.appointment)
        return state with NavigationEffects.NavigateTo(Screens.Booking.createAppointment(data)) { router }
    }

    private fun handleRebook(state: State, msg: Msg.OnRebook): Upd<State, Msg, Dependencies> {
        val creationArgs = BookingArgs.Rebook(msg.appointment)
        return state with NavigationEffects.NavigateTo(Screens.Booking.createAppointment(creationArgs)) { router }
    }

    private fun handleCharge(state: State, msg: Msg.OnCharge): Upd<State, Msg, Dependencies> {
        return state with NavigationEffects.NavigateTo(Screens.Charges.flow(OrderData(msg.appointment))) { router }
    }

    // Only records which appointment is being dragged; the drop itself arrives as
    // OnAppointmentMoved.
    private fun handleAppointmentDrag(msg: Msg.OnAppointmentDrag, state: State): Upd<State, Msg, Dependencies> {
        return state.copy(draggedAppointment = msg.appointment) with noEffects()
    }

    // The date picker is told of every focus change, the month listener only when the year-month
    // differs, as from the 31st to the 1st of the next month but not from the 2nd to the 3rd.
    private fun handleFocusDateChange(msg: Msg.FocusDateChanged, state: State): Upd<State, Msg, Dependencies> {
        val newState = state.copy(focusedDate = msg.date)
        val effects = mutableSetOf<Effekt<Dependencies, Msg>>(NotifyDatePicker(msg.date))

        // If month has changed - dispatch an event so that calendar can change month as well
        if (state.focusedDate.yearMonth != msg.date.yearMonth) {
            effects += NotifyMonthChanged(msg.date.yearMonth)
        }

        return newState with effects
    }

    // Opens block editing for the tapped block with no permission check, unlike the empty-slot and
    // appointment taps.
    private fun handleOnBlockClick(msg: Msg.OnBlockedSlotClick, state: State): Upd<State, Msg, Dependencies> {
        val data = BlockTimeArgs.Edit(msg.blockedTime)
        return state with NavigationEffects.NavigateTo(Screens.BlockTime.flow(data), false) { router }
    }

    // A day's flags are created collapsed on its first toggle; each toggle flips only the pre-work
    // or after-work flag for that day and stores the pair in expandedHours.
    private fun handleToggleHide(msg: Msg.OnToggleHide, state: State): Upd<State, Msg, Dependencies> {
        val oldValue = state.expandedHours.getOrDefault(msg.date, ExpansionState())
        val newValue = when (msg.hideType) {
            HideType.PRE_WORK -> oldValue.copy(preWorkExpanded = !oldValue.preWorkExpanded)
            HideType.AFTER_WORK -> oldValue.copy(afterWorkExpanded = !oldValue.afterWorkExpanded)
        }
        return state.copy(expandedHours = state.expandedHours + (msg.date to newValue)) with noEffects()
    }

    private fun handleBarberUpdated(barber: UserBarber, state: State): Upd<State, Msg, Dependencies> {
        // If another barber is selected - reload everything, otherwise just keep the updated barber data.
        return if (state.barber.id != barber.id) {
                val today = LocalDate.now()
                // The reload clears the timesheet and shows the blocking loader until the new
                // barber's result arrives; results still in flight for the old barber are dropped
                // by handleTimesheetResult.
                val newState = state.copy(
                    timesheet = LoadableData.Initial,
                    barber = barber,
                    isBlockingLoading = true,
                    scrollTo = Event(ScrollToParams(ParcelableLocalDate.now(), false))
                )

                // As in init, the cache read leads on to the network fetch.
                newState.with(LoadCache(today.minusDays(pageSize.toDays()), LocalDate.now().plusDays(pageSize.toDays()), barber))
            } else {
                state.copy(barber = barber) with noEffects()
            }
    }

    // Applies realtime appointment events to the loaded timesheet; a recurring appointment also
    // fetches one month from its end, whatever the event type.
    private fun handlePubnubAppointmentNotifications(
        notification: AppointmentsUpdateReceiver.AppointmentNotification,
        state: State
    ): Upd<State, Msg, Dependencies> {
        val effects = if (notification.appointment.isRecurring) {
            setOf(fetchTimesheetForNextMonth(state, notification.appointment.endTime.toLocalDate()))
        } else {
            emptySet()
        }
        return when (notification.type) {
            // Booked appends without checking ids, Changed replaces by id and re-sorts, Cancelled
            // removes by id.
            AppointmentsUpdateReceiver.AppointmentNotification.Type.Booked -> addNewAppointmentToTimesheet(state, notification.appointment) with effects
            AppointmentsUpdateReceiver.AppointmentNotification.Type.Changed -> updateAppointmentInTimesheet(state, notification.appointment) with effects
            AppointmentsUpdateReceiver.AppointmentNotification.Type.Cancelled -> removeAppointment(state, notification.appointment.id) with effects
        }
    }

    /**
     * Moves are applied optimistically. The permission check comes first, then a conflict check
     * against the next appointment, then the local timesheet is updated before the server call in
     * MoveAppointment. On success, the server's copy replaces the local one by id, and on failure
     * the original does.
     */
    private fun handleAppointmentMove(
        appointment: Appointment,
        startDateTime: ShopDateTime,
        state: State
    ): Upd<State, Msg, Dependencies> {
        // Permission check
        if (!state.barber.permissions.appointments.modify) {
            return state with GlobalErrorEffects.Show(Text.ResText(R.string.error_permission_appointment_move))
                .adaptIdle { deps: Dependencies -> deps.globalErrorManager }
        }

        val timesheet = state.timesheet.optionalData
        val appointments = timesheet?.appointments?.sortedBy { it.dateTime }
        // The conflict check uses only the nearest appointment with another id that starts
        // strictly after the new start.
        val next = appointments?.find { it.id != appointment.id && it.dateTime.isAfter(startDateTime) }

        // A 45-minute appointment moved to 10:00 with the next one at 10:30 gives 30 < 45 and is
        // refused; with the next one at 10:45 it gives 45 and the move goes ahead.
        if (next != null && Duration.between(startDateTime, next.dateTime).toMinutes() < appointment.duration) {
            Timber.w("Tried to move an appointment to already busy time period: ${appointment.dateTime} to ${next.dateTime}")

            return state with GlobalErrorEffects.Show(Text.ResText(R.string.error_cant_move_already_busy))
                .adaptIdle { deps: Dependencies -> deps.globalErrorManager }
        }

        // The end is rebuilt from the duration in minutes, so 10:00 plus 45 gives 10:45.
        val new = appointment.copy(
            dateTime = startDateTime,
            endTime = startDateTime.plus(Duration.ofMinutes(appointment.duration.toLong()))
        )

        // Sorted again because the moved appointment's start changed; with no loaded appointments
        // the result is an empty list.
        val newTimesheet = appointments?.map { existing ->
            if (existing.id == new.id) {
                new
            } else {
                existing
            }
        }?.sortedBy { it.dateTime } ?: emptyList()

        // MoveAppointment is given the original appointment, so a failed update can put it back.
        return state.copy(
            timesheet = state.timesheet.map { it?.copy(appointments = newTimesheet) }
        ) with setOf(MoveAppointment(appointment, startDateTime))
    }

    // Shows the merged cache data as Loading while the network fetch for today plus or minus
    // pageSize runs; LoadPrevious and LoadNext are ignored until that fetch answers.
    private fun handleCachedTimesheet(msg: Msg.CachedResult, state: State): Upd<State, Msg, Dependencies> {
        val timesheet = mergeTimesheets(state, msg.result)
        val newState = state.copy(timesheet = LoadableData.Loading(timesheet))

        return newState with FetchTimesheet(LocalDate.now().minusDays(pageSize.toDays()), LocalDate.now().plusDays(pageSize.toDays()), state.barber)
    }

    // Details open only with view permission.
    private fun handleAppointmentClick(msg: Msg.OnAppointmentClick, state: State): Upd<State, Msg, Dependencies> {
        if (!state.canOpenAppointmentDetails) {
            return state with noEffects()
        }

        val destination = Screens.Appointments.flow(msg.appointment)
        return state with NavigationEffects.NavigateTo(destination, false) { router }
    }

    private fun handleEmptySlotDoubleClick(msg: Msg.OnEmptySlotDoubleClick, state: State): Upd<State, Msg, Dependencies> {
        if (!state.canBlockTime) {
            return state with noEffects()
        }

        // Uses a 30-minute precision before building the new block.
        val rounded = msg.clickTime.roundToMinutesWithPrecision(30)
        // Blocks 30 minutes starting from the rounded click time
        val args = BlockTimeArgs.New(DateTimePeriod(rounded, Duration.ofMinutes(30)))

        return state with NavigationEffects.NavigateTo(Screens.BlockTime.flow(args), false) { router }
    }

    // Booking starts at the tapped period's start with its duration, and only with book
    // permission.
    private fun handleEmptySlotClick(msg: Msg.OnEmptySlotAction, state: State): Upd<State, Msg, Dependencies> {
        if (!state.canCreateAppointment) {
            return state with noEffects()
        }

        val creationArgs = BookingArgs.CreateAtTime(msg.timePeriod.from, msg.timePeriod.duration)
        return state with NavigationEffects.NavigateTo(Screens.Booking.createAppointment(creationArgs)) { router }
    }

    // Pages back from the day before firstDay to pageSize days before it, so a firstDay of the 1st
    // of a month after a 30-day month gives the 11th to the 30th. Requests while Loading are
    // ignored, so repeated edge messages do not stack fetches.
    private fun handleLoadPrevious(state: State): Upd<State, Msg, Dependencies> {
        return if (state.timesheet is LoadableData.Loading) {
            state with noEffects()
        } else {
            val from = state.firstDay.minusDays(pageSize.toDays())
            val to = state.firstDay.minusDays(1)
            // Wraps the current data in Loading so the loaded days stay in state during the fetch.
            val tempTimesheet = state.timesheet.flatMap { LoadableData.Loading(it) }
            val newState = state.copy(timesheet = tempTimesheet)
            newState with FetchTimesheet(from, to, state.barber)
        }
    }

    // Pages forward from the day after latestDay to pageSize days after it, so a latestDay of the
    // 30th of a 30-day month gives the 1st to the 20th of the next month.
    private fun handleLoadNext(state: State): Upd<State, Msg, Dependencies> {
        return if (state.timesheet is LoadableData.Loading) {
            state with noEffects()
        } else {
            val from = state.latestDay.plusDays(1)
            val to = state.latestDay.plusDays(pageSize.toDays())
            val tempTimesheet = state.timesheet.flatMap { LoadableData.Loading(it) }
            val newState = state.copy(timesheet = tempTimesheet)
            newState with FetchTimesheet(from, to, state.barber)
        }
    }

    /**
     * Throwables that are not Exceptions are logged and rethrown, not turned into state.
     * Exceptions replace the timesheet with Failure, which drops any loaded data, clear the
     * blocking loader and show a network or general error. A result fetched for another barber
     * than the shown one, who was switched away from while it was in flight, is dropped.
     */
    private fun handleTimesheetResult(message: Msg.TimesheetResult, state: State): Upd<State, Msg, Dependencies> {
        // The barber check comes first, so a stale result neither clears the loader nor is cached.
        if (message.barber.id != state.barber.id) return state with noEffects()
        return when (val result = message.result) {
            is Try.Failure -> {
                val error = result.error
                if (error !is Exception) {
                    Timber.e(error)
                    throw error
                }
                // Network failures get the network error title; any other Exception gets the
                // general error text.
                val errorMessage =
                    if (error is SquireException.NetworkException) R.string.network_error_title else R.string.general_error

                Timber.e(error)
                val newState = state.copy(
                    timesheet = LoadableData.Failure(error),
                    isBlockingLoading = false
                )

                newState with GlobalErrorEffects.Show(Text.ResText(errorMessage))
                    .adaptIdle { deps: Dependencies -> deps.globalErrorManager }
            }
            is Try.Success -> {
                // Each accepted success is cached under the barber it was fetched for, whether it
                // is then merged, parked or only cached.
                val effect = CacheTimesheet(result.value, state.barber)

                // A jump result is parked in jumpTo instead of being merged, so the shown
                // timesheet stays unchanged until OnSuccessfulJump. It is parked only for the
                // pending jump it was fetched for, whose window starts pageSize before its date; the
                // result of a jump overtaken by another or already applied is only cached. With a
                // target time it scrolls to that time and clears scrollTo. Otherwise it scrolls to
                // the jump date.
                if (message.isJump) {
                    // For a jump to D the result must start at D minus 20; a result with another
                    // start is only cached.
                    val jumpTo = state.jumpTo?.takeIf { it.date.localDate.minusDays(pageSize.toDays()) == result.value.from }
                        ?: return state with effect
                    val newState = if (jumpTo.time != null) {
                        state.copy(
                            isBlockingLoading = false,
                            jumpTo = jumpTo.copy(timesheet = result.value),
                            scrollTo = null,
                            scrollToTime = Event(ScrollToTimeParams(jumpTo.time))
                        )
                    } else {
                        val newJumpTo = jumpTo.copy(timesheet = result.value)
                        state.copy(isBlockingLoading = false, jumpTo = newJumpTo, scrollTo = Event(ScrollToParams(jumpTo.date)))
                    }
                    newState with effect
                } else {
                    // Pages and cache-driven fetches are merged into the shown data, and Success
                    // ends the Loading guard on paging.
                    val timesheet = mergeTimesheets(state, result.value)
                    val newState = state.copy(timesheet = LoadableData.Success(timesheet), isBlockingLoading = false)
                    newState with effect
                }
            }
        }
    }

    /**
     * Moves pass showError = true. For UpdateAppointment the caller chooses. When false, the
     * failure is only logged. A failed move puts its original appointment back.
     */
    private fun handleAppointmentUpdateResult(
        updateMessage: Msg.AppointmentUpdateResult,
        state: State
    ): Upd<State, Msg, Dependencies> {
        // A success replaces the appointment with the same id in the loaded timesheet.
        return when (val result = updateMessage.result) {
            is Try.Success -> updateAppointmentInTimesheet(state, result.value) with noEffects()
            is Try.Failure -> {
                // toErrorMessage gives the text that is either shown or logged.
                val effects = if (updateMessage.showError) {
                    setOf(GlobalErrorEffects.Show(result.error.toErrorMessage())
                        .adaptIdle { deps: Dependencies -> deps.globalErrorManager })
                } else {
                    Timber.e("Error in appointment update: ${result.error.toErrorMessage()}")
                    emptySet<Effekt<Dependencies, Msg>>()
                }
                (updateMessage.original?.let { updateAppointmentInTimesheet(state, it) } ?: state) with effects
            }
        }
    }

    // Replaces the entry with the same id and re-sorts by start; an id not in the list leaves it
    // unchanged, and with no loaded appointments the fallback list holds only this one.
    private fun updateAppointmentInTimesheet(state: State, appointment: Appointment): State {
        val timesheet = state.timesheet.optionalData
        val appointments =
            timesheet?.appointments?.map { if (it.id == appointment.id) appointment else it }
                ?.sortedBy { it.dateTime }
        return state.copy(timesheet = state.timesheet.map { it?.copy(appointments = appointments ?: listOf(appointment)) })
    }

    // A fetched new appointment is appended on success; a failure leaves state unchanged and
    // either shows or logs the error.
    private fun handleAppointmentAddResult(msg: Msg.AppointmentAddResult, state: State): Upd<State, Msg, Dependencies> {
        return when (val result = msg.appointment) {
            is Try.Success -> addNewAppointmentToTimesheet(state, result.value) with noEffects()
            is Try.Failure -> {
                val throwable = result.error
                val effects = if (msg.showError) {
                    setOf(GlobalErrorEffects.Show(throwable.toErrorMessage())
                        .adaptIdle { deps: Dependencies -> deps.globalErrorManager })
                } else {
                    Timber.e("Error in appointment result: ${throwable.toErrorMessage()}")
                    emptySet<Effekt<Dependencies, Msg>>()
                }
                state with effects
            }
        }
    }

    // Appends at the end, without sorting or an id check.
    private fun addNewAppointmentToTimesheet(state: State, appointment: Appointment): State {
        return state.copy(timesheet = state.timesheet.map { it?.copy(appointments = it.appointments + appointment) })
    }

    // Puts the timesheet in Loading with no data and fetches from today to pageSize days ahead,
    // without the blocking loader.
    private fun handleLoading(state: State): Upd<State, Msg, Dependencies> {
        val newState = state.copy(timesheet = LoadableData.Loading(null))

        return newState with FetchTimesheet(LocalDate.now(), LocalDate.now().plusDays(pageSize.toDays()), state.barber)
    }

    // Combines the currently loaded data, or null before any load, with the incoming page.
    private fun mergeTimesheets(state: State, timesheet: Timesheet): Timesheet {
        return TimesheetsMerger.mergeTimesheets(state.timesheet.optionalData, timesheet)
    }

    // Filters by id; an id not in the list leaves it as it was.
    private fun removeAppointment(state: State, id: String): State {
        return state.copy(timesheet = state.timesheet.map { timesheet ->
            timesheet?.copy(appointments = timesheet.appointments.filter { it.id != id })
        })
    }

    /**
     * jumpTo holds a pending jump between its fetch result and OnSuccessfulJump. isBlockingLoading
     * is set only for jumps and barber switches, and is cleared by a timesheet result for the
     * shown barber, unless it answers a jump that is no longer pending.
     */
    data class State(
        val currentTime: ShopDateTime,
        val timesheet: LoadableData<Timesheet>,
        val barber: UserBarber,
        val expandedHours: Map<LocalDate, ExpansionState>,
        val draggedAppointment: Appointment?,
        val focusedDate: LocalDate,
        val isBlockingLoading: Boolean,
        val jumpTo: JumpToParams?,
        val scrollTo: Event<ScrollToParams>?,
        val scrollToTime: Event<ScrollToTimeParams>?
    ) {
        /**
         * A shop with no waiver setting counts as not requiring one.
         */
        val shopRequiresWaiver: Boolean
            get() = barber.shop.requiresWaiver ?: false

        val minBookingInterval: Duration
            get() = barber.bookingInternalInMinutes

        /**
         * These permission flags are checked by the handlers before they book, open details or
         * block time.
         */
        val canCreateAppointment
            get() = barber.permissions.appointments.book

        val canOpenAppointmentDetails
            get() = barber.permissions.appointments.view

        val canBlockTime
            get() = barber.permissions.appointments.blockTime
    }

    // Both parts start collapsed; handleToggleHide uses this default on a day's first toggle.
    data class ExpansionState(
        val preWorkExpanded: Boolean = false,
        val afterWorkExpanded: Boolean = false,
    )

    // Pushed from other screens through Inputs and delivered to update as HandleInput.
    sealed class Input {
        object ForceCurrentMonth : Input()
        data class BlockTimeAdded(val blockedTime: BlockedTime) : Input()
        data class BlockTimeUpdated(val blockedTime: BlockedTime) : Input()

    }

    sealed class Msg {
        /**
         *  Begins the flow of loading timesheet. Destroy the entire timesheet without disabling the UI
         */
        internal object LoadTimesheet : Msg()

        internal data class OnAppointmentDrag(val appointment: Appointment) : Msg()

        /**
         * Notifies that an [Appointment] was booked, changed or cancelled
         */
        internal data class AppointmentNotification(val notification: AppointmentsUpdateReceiver.AppointmentNotification) : Msg()

        internal data class ChangeCurrentTime(val currentTime: ShopDateTime) : Msg()

        /**
         * Message that is triggered when timesheet has arrived, with the barber it was fetched for
         */
        class TimesheetResult(val result: Try<Timesheet>, val isJump: Boolean, val barber: UserBarber) : Msg()

        /**
         * Message that is triggered when timesheet was loaded from cache
         */
        data class CachedResult(val result: Timesheet) : Msg()

        /**
         * Loads items after last visible date in calendar timesheet.
         * This loads pageSize items from last visible date.
         */
        internal object LoadNext : Msg()

        /**
         * Loads items before first visible date in calendar timesheet.
         * This loads pageSize items from first visible date.
         */
        internal object LoadPrevious : Msg()

        data class BarberUpdated(val barber: UserBarber) : Msg()

        data class OnToggleHide(val date: LocalDate, val hideType: HideType) : Msg()

        data class OnBlockedSlotClick(val blockedTime: BlockedTime) : Msg()

        data class OnAppointmentClick(val appointment: Appointment) : Msg()

        data class OnEmptySlotAction(val timePeriod: DateTimePeriod) : Msg()

        data class OnEmptyDayAction(val date: LocalDate) : Msg()

        data class OnEmptySlotDoubleClick(val clickTime: ShopDateTime) : Msg()

        data class OnAppointmentMoved(val appointment: Appointment, val start: ShopDateTime) : Msg()

        /**
         * original is the appointment as it was before a move and is restored on failure; when it
         * is null, a failure leaves the timesheet unchanged.
         */
        data class AppointmentUpdateResult(val result: Try<Appointment>, val showError: Boolean, val original: Appointment? = null) : Msg()

        /**
         * showError defaults to true, so errors are shown unless the caller opts out.
         */
        data class AppointmentAddResult(val appointment: Try<Appointment>, val showError: Boolean = true) : Msg()

        data class OnCharge(val appointment: Appointment) : Msg()

        data class OnRebook(val appointment: Appointment) : Msg()

        data class OnModify(val appointment: Appointment) : Msg()

        data class FocusDateChanged(val date: LocalDate) : Msg()

        /**
         * Swaps the parked jump timesheet in; with no pending jump it changes nothing.
         */
        object OnSuccessfulJump : Msg()

        /**
         * attempt starts at 0 and is carried into ScrollToParams; handleGoTo drops a request whose
         * attempt is above 20.
         */
        data class GoTo(val date: LocalDate, val animated: Boolean = true, val attempt: Int = 0) : Msg()

        data class GoToTime(val dateTime: ShopDateTime) : Msg()

        data class HandleInput(val input: Input) : Msg()
    }

    // Effects built with Effekt.single return one Msg, those built with idle return none, and
    // those built with flow map an outside stream to messages.
    object Effects {
        /**
         * Reads the stored schedule between midnight of from and midnight of to and reports it as
         * CachedResult, which then starts the network fetch.
         */
        class LoadCache(
            val from: LocalDate,
            to: LocalDate,
            barber: UserBarber
        ) : Effekt<Dependencies, Msg> by Effekt.single({
            val timesheet = it.timesheetRepository.getCachedSchedule(
                barber,
                ShopDateTime.of(from, LocalTime.MIDNIGHT).field,
                ShopDateTime.of(to, LocalTime.MIDNIGHT).field
            )
            Msg.CachedResult(timesheet)
        })

        /**
         * Stores the fetched page under the barber id and sends no message back.
         */
        class CacheTimesheet(
            timesheet: Timesheet,
            barber: UserBarber
        ) : Effekt<Dependencies, Msg> by Effekt.idle({
            it.timesheetRepository.cacheSchedule(barber.id, timesheet)
        })

        /**
         * isJump routes the result to the jump path, where it is parked for its pending jump
         * instead of merged, and only cached when that jump is no longer pending. The
         * result carries barber, so one that arrives after a switch to another barber is dropped.
         */
        class FetchTimesheet(
            from: LocalDate,
            to: LocalDate,
            barber: UserBarber,
            isJump: Boolean = false
        ) : Effekt<Dependencies, Msg> by Effekt.single({
            // Failures come back inside the Try and are handled in handleTimesheetResult.
            val result = it.timesheetRepository.fetchSchedule(barber.id, from, to)

            Msg.TimesheetResult(result, isJump, barber)
        })

        /**
         * Tells the listener in Dependencies which year-month is now focused.
         */
        class NotifyMonthChanged(
            month: YearMonth
        ) : Effekt<Dependencies, Msg> by Effekt.idle({
            it.monthChangeListener.handleMonthChange(month)
        })

        class MoveAppointment(
            appointment: Appointment,
            start: ShopDateTime
        ) : Effekt<Dependencies, Msg> by Effekt.single({
            // Sends only the new start, converted to UTC; the reply carries showError true and the
            // original appointment, so a failure rolls the local move back.
            val editResult = it.appointmentsRepository.updateAppointment(
                appointment.id,
                UpdateAppointmentRequest(selectedTime = start.toUtcDateTime())
            )

            Msg.AppointmentUpdateResult(editResult, true, appointment)
        })

        /**
         * Each realtime appointment event becomes an AppointmentNotification.
         */
        object SubscribeToPubNub : Effekt<Dependencies, Msg> by Effekt.flow({
            it.updateReceiver.appointmentsUpdates.map(Msg::AppointmentNotification)
        })

        // A blocked time changed elsewhere comes as a barber update, and reloads the timesheet.
        object SubscribeToBlockedTimesUpdates : Effekt<Dependencies, Msg> by Effekt.flow({
            // The event's content is ignored, and every update triggers a full reload.
            it.blockTimesUpdatesReceiver.blockedTimesUpdate.map { Msg.LoadTimesheet }
        })

        object SubscribeToFab : Effekt<Dependencies, Msg> by Effekt.flow({
            // Each press jumps to the current shop time.
            it.fabEventsSource.fabStream.map { Msg.GoToTime(ShopDateTime.now()) }
        })

        /**
         * Fetches one appointment by id, and the result is appended through AppointmentAddResult.
         */
        data class GetNewAppointment(val appointmentId: String, val showError: Boolean) : Effekt<Dependencies, Msg> by Effekt.single({
            val appointment = it.appointmentsRepository.fetchAppointment(appointmentId)

            Msg.AppointmentAddResult(appointment, showError)
        })

        /**
         * Same fetch, but the result replaces the existing entry by id through
         * AppointmentUpdateResult.
         */
        data class UpdateAppointment(val appointmentId: String, val showError: Boolean) : Effekt<Dependencies, Msg> by Effekt.single({
            val appointment = it.appointmentsRepository.fetchAppointment(appointmentId)

            Msg.AppointmentUpdateResult(appointment, showError)
        })

        /**
         * Cancels on the server and sends no message, so this effect does not change the local
         * timesheet.
         */
        class CancelAppointment(
            appointmentId: String
        ) : Effekt<Dependencies, Msg> by Effekt.idle({
            it.appointmentsRepository.cancelAppointment(appointmentId, false, false)
        })

        object SubscribeToBarberUpdates : Effekt<Dependencies, Msg> by Effekt.flow({
            // Each barber emitted by the manager goes through handleBarberUpdated.
            it.currentBarberManager.currentBarberUpdates.map(Msg::BarberUpdated)
        })

        object SubscribeToInputs : Effekt<Dependencies, Msg> by Effekt.flow({
            it.inputs.map(Msg::HandleInput)
        })

        object SubscribeToTimeUpdates : Effekt<Dependencies, Msg> by Effekt.flow({
            // Emits the current shop time once a minute
            flow {
                // The first emission happens at once, and the loop ends only when its collector is
                // cancelled, because delay is cancellable.
                while (true) {
                    emit(Msg.ChangeCurrentTime(ShopDateTime.now()))
                    delay(Duration.ofMinutes(1).toMillis())
                }
            }
        })

        object SubscribeToDateUpdates : Effekt<Dependencies, Msg> by Effekt.flow({
            // Dates pushed from elsewhere become animated GoTo requests starting at attempt 0.
            it.calendarDateUpdates.map { date -> Msg.GoTo(date) }
        })

        /**
         * Emits the newly focused date to the date picker's flow.
         */
        data class NotifyDatePicker(private val date: LocalDate) : Effekt<Dependencies, Msg> by Effekt.onMain.idle({
            it.calendarDatePickerUpdates.emit(date)
        })
    }

    // Supplied through Dependencies and called by NotifyMonthChanged.
    interface MonthChangeListener {
        fun handleMonthChange(month: YearMonth)
    }

    // A MutableSharedFlow with default arguments has no replay and no buffer, so emit waits for
    // current subscribers, and values sent while none are collecting are lost.
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    class DateUpdates : MutableSharedFlow<LocalDate> by MutableSharedFlow()

    @Parcelize
    data class ScrollToParams(
        val date: ParcelableLocalDate,
        val animated: Boolean = true,
        val attempt: Int = 0
    ) : Parcelable

    @Parcelize
    data class ScrollToTimeParams(val shopTime: ParcelableShopDateTime) : Parcelable

    // timesheet stays null until the jump's fetch result arrives; the date minus pageSize
    // identifies that result.
    @Parcelize
    data class JumpToParams(
        val date: ParcelableLocalDate,
        val time: ParcelableShopDateTime?,
        val timesheet: Timesheet? = null
    ) : Parcelable

    // Handed to every effect; userBarber seeds init, and later barber changes arrive through
    // currentBarberManager.
    class Dependencies @Inject constructor(
        val appointmentsRepository: AppointmentsRepository,
        val currentBarberManager: CurrentBarberManager,
        val fabEventsSource: FabEventsSource,
        val globalErrorManager: GlobalErrorManager,
        val monthChangeListener: MonthChangeListener,
        val router: Router,
        val timesheetRepository: TimesheetRepository,
        val updateReceiver: AppointmentsUpdateReceiver,
        val blockTimesUpdatesReceiver: BlockTimesUpdatesReceiver,
        val userBarber: UserBarber,
        val inputs: Inputs,
        val calendarDateUpdates: DateUpdates,
        val calendarDatePickerUpdates: CalendarDatePicker.DateUpdates
    )
}
