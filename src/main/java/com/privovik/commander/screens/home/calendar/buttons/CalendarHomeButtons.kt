/*
 * Drives the calendar home screen's action buttons as an MVU component. init or restore yields a
 * State plus the effects to start, update maps each Msg to a new State and effects, and effects
 * feed their results back as Msgs. Two flow effects turn Inputs emissions and current-barber
 * updates into messages, while a single effect fetches the active time track. The timeTrack held
 * in State picks clock-in or clock-out for the track button, and the barber's permissions gate
 * booking and the menu.
 */
package com.privovik.commander.screens.home.calendar.buttons

import android.os.Parcelable
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeArgs
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut
import com.privovik.commander.screens.home.calendar.buttons.data.TimeKeeperRepository
import com.privovik.commander.screens.home.calendar.buttons.data.TimeTrack
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.home.FabEvent
import com.privovik.commander.screens.home.calendar.home.FabEventsSource
import com.privovik.commander.screens.home.calendar.home.SharedCalendarViewModel.Position
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object CalendarHomeButtons {

    class Deps @Inject constructor(
            val barber: UserBarber,
            val currentBarberManager: CurrentBarberManager,
            val fabEventsSource: FabEventsSource,
            val inputs: Inputs,
            val router: Router,
            val timeKeeperRepository: TimeKeeperRepository,
            val analyticsService: AnalyticsService
    )

    @Parcelize
    data class State(
            val barber: UserBarber,
            val timeTrack: TimeTrack?,
            val currentDayPosition: Position,
            val isInFling: Boolean
    ) : Parcelable {
        /**
         * True when either block-time permission or time tracking is on; booking permission alone
         * does not count, so a barber who can only book gets false.
         */
        val shouldShowMenu: Boolean get() = canBlockTime || canTrackTime
        val canCreateAppointment: Boolean get() = barber.permissions.appointments.book
        val canBlockTime: Boolean get() = barber.permissions.appointments.blockTime
        val canTrackTime: Boolean get() = barber.isTimeTrackingEnabled
    }

    sealed class Msg {
        data class Input(val input: CalendarHomeButtons.Input) : Msg()
        data class BarberUpdated(val barber: UserBarber) : Msg()
        data class CheckTimeTrackingResult(val result: Try<TimeTrack?>) : Msg()
        data class OnDayPositionChanged(val position: Position) : Msg()
        data class OnFlingStateChanged(val isInFling: Boolean) : Msg()
        object OnTrackButtonClicked : Msg()
        object OnNewBookingClicked : Msg()
        object OnBlockTimeClicked : Msg()
        object OnGlobalSearchClicked : Msg()
        object OnGoTodayClicked : Msg()
    }

    sealed class Input {
        data class ClockedIn(val timeTrack: TimeTrack) : Input()
        object ClockedOut : Input()
    }

    /**
     * MutableSharedFlow() has no replay or buffer, so a ClockedIn or ClockedOut emitted while
     * SubscribeToInputs is not collecting is dropped and State never sees it.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    object Effects {

        /**
         * Wraps each Input in Msg.Input so that update routes it through handleInput.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt
                .flow<Deps, Msg>({ deps -> deps.inputs.map { Msg.Input(it) } })

        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt
                .flow<Deps, Msg>({ deps -> deps.currentBarberManager.currentBarberUpdates.map { Msg.BarberUpdated(it) } })

        /**
         * The repository's Try is forwarded as is, so a failed lookup arrives as
         * Msg.CheckTimeTrackingResult with Try.Failure.
         */
        data class CheckActiveTimeTrack(val barber: UserBarber) : Effekt<Deps, Msg> by Effekt
                .single({ deps -> Msg.CheckTimeTrackingResult(deps.timeKeeperRepository.getActiveTimeTrack(barber)) })

        /**
         * Records the analytics event first, then emits GoToday on the shared fab stream; it
         * yields no Msg back to update.
         */
        object OnGoTodayClicked : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            deps.analyticsService.track("Go to now clicked")
            deps.fabEventsSource.fabStream.emit(FabEvent.GoToday)
        })
    }

    /**
     * timeTrack starts null, so the track button offers clock-in until the active-track check, an
     * Input or a switch to another barber fills it.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> = with(
            State(
                    barber = deps.barber,
                    timeTrack = null,
                    currentDayPosition = Position.TODAY,
                    isInFling = false
            ),
            setOf(Effects.SubscribeToBarberUpdates, Effects.SubscribeToInputs, Effects.CheckActiveTimeTrack(deps.barber))
    )

    /**
     * Re-subscribes both flows but does not re-run CheckActiveTimeTrack, so the saved timeTrack is
     * kept until an Input or a barber switch replaces it.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = with(
            state,
            setOf(Effects.SubscribeToBarberUpdates, Effects.SubscribeToInputs)
    )

    /**
     * Pure mapping from message and state to the next state plus effects; all I/O and navigation
     * happen in the returned effects.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.Input -> handleInput(state, msg.input)
        is Msg.BarberUpdated -> handleBarberUpdate(state, msg.barber)
        is Msg.OnTrackButtonClicked -> {
            // Null timeTrack means not clocked in, so the screen opens in ClockIn mode; any
            // non-null track opens it in ClockOut mode.
            val mode = when (state.timeTrack) {
                null -> ClockInOut.Mode.ClockIn
                else -> ClockInOut.Mode.ClockOut
            }

            with(
                    state,
                    NavigationEffects.NavigateTo(Screens.Calendar.TimeKeeper.clockInOut(mode), false) { router }
            )
        }
        is Msg.CheckTimeTrackingResult -> when (val result = msg.result) {
            is Try.Success -> with(state.copy(timeTrack = result.value), noEffects())
            is Try.Failure -> with(state, noEffects()) // TODO: error handler?
        }
        is Msg.OnDayPositionChanged -> with(state.copy(currentDayPosition = msg.position), noEffects())
        is Msg.OnFlingStateChanged -> with(state.copy(isInFling = msg.isInFling), noEffects())
        is Msg.OnNewBookingClicked -> when {
            // Without booking permission the click is ignored and state stays the same.
            !state.canCreateAppointment -> with(state, noEffects())
            else -> with(state, NavigationEffects.NavigateTo(Screens.Booking.createAppointment()) { router })
        }
        is Msg.OnBlockTimeClicked -> with(
                state,
                NavigationEffects.NavigateTo(Screens.BlockTime.flow(BlockTimeArgs.New(DateTimePeriod(ShopDateTime.now(), Duration.ofMinutes(30))))) { router }
        )
        // Opens global search without changing state.
        Msg.OnGlobalSearchClicked -> with(
                state,
                NavigationEffects.NavigateTo(Screens.Search.globalSearchFlow(), false) { router }
        )
        // State is unchanged; scrolling to today is left to whoever collects fabStream.
        Msg.OnGoTodayClicked -> with(state, Effects.OnGoTodayClicked)
    }

    private fun handleBarberUpdate(
            state: State,
            barber: UserBarber
    ): Upd<CalendarHomeButtons.State, CalendarHomeButtons.Msg, CalendarHomeButtons.Deps> = when {
        // Same barber id: take the fresh object so permissions and the tracking flag update, but
        // keep timeTrack and skip a new check.
        state.barber.id == barber.id -> with(state.copy(barber = barber), noEffects())
        // another barber: drop the current track until the check for the new one returns
        else -> with(state.copy(barber = barber, timeTrack = null), Effects.CheckActiveTimeTrack(barber))
    }

    /**
     * Clock events set or clear timeTrack straight from the input, without asking the repository,
     * so the button mode flips at once.
     */
    private fun handleInput(
            state: State,
            input: Input
    ): Upd<CalendarHomeButtons.State, CalendarHomeButtons.Msg, CalendarHomeButtons.Deps> = when (input) {
        is Input.ClockedIn -> with(state.copy(timeTrack = input.timeTrack), noEffects())
        is Input.ClockedOut -> with(state.copy(timeTrack = null), noEffects())
    }
}
