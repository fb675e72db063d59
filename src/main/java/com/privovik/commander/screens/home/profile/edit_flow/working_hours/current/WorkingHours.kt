/*
 * Runs the working-hours editing screen as a pure reducer: update takes a Msg and the current
 * State and returns a new State plus effects, and those effects feed their results back as further
 * Msgs. The screen edits three things: the weekly schedule, the days on and the days off, and it
 * can open a future schedule. Loading records a hash of the weekly days as a baseline, and
 * isChanged is recomputed on each edit by comparing against that baseline and against each
 * day-on's stored hash. Deleting a day removes it from State at once and puts it back, with its id
 * in dayErrors, if the delete fails.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.working_hours.Day
import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.commander.data.features.working_hours.Schedules
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.ScreenMode
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.data.FutureScheduleArgs
import com.privovik.commander.utils.roundMinutesTo
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

import java.time.LocalTime

import javax.inject.Inject

object WorkingHours {

    /**
     * Step for rounding day-on times, and the gap forced between start and end when an edit makes
     * one reach or cross the other.
     */
    const val MIN_INTERVAL_MINS = 15L

    /**
     * Only the permission flag is set here; isLoading defaults to true, so the screen shows
     * loading until LoadingDataResult arrives.
     */
    fun initialUpdate(barber: UserBarber): Upd<State, Msg, Deps> = with(
        State(isModifyScheduleAvailable = barber.permissions.workHours.modify),
        setOf(Effects.LoadSchedules, Effects.SubscribeToInputs, Effects.SubscribeToBarberUpdates),
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })

        Msg.OnSaveClicked -> handleOnSaveClick(state)

        is Msg.LoadingDataResult -> handleLoadingResult(state, msg.result)

        // Hides the error and shows loading again before reloading, the same state that
        // handleLoadingResult later clears.
        Msg.OnRetryClicked -> with(
            state.copy(
                isLoading = true,
                isShowingError = false,
            ),
            Effects.LoadSchedules,
        )

        is Msg.OnScheduleStartTimeChanged -> handleScheduleStartTimeChanged(msg, state)

        is Msg.OnScheduleFinishTimeChanged -> handleScheduleFinishTimeChanged(msg, state)

        is Msg.OnIsWorkingChanged -> handleIsWorkingChanged(msg, state)

        is Msg.SaveScheduleResult -> handleUpdateResult(msg.result, state)

        Msg.OnShowFutureScheduleClicked -> handleOpenFutureSchedule(state)

        is Msg.InputReceived -> handleInputReceived(msg.input, state)

        is Msg.OnDayOffDeleted -> handleDayOffDelete(msg.id, state)

        is Msg.OnDayOnDeleted -> handleDayOnDelete(msg.id, state)

        is Msg.OnAddDayClicked -> handleOnAddDayClick(state, DayItem.valueOf(msg.id))

        is Msg.OnDayOnStartTimeChanged -> handleDayOnStartTimeChanged(
            state,
            msg.id,
            msg.time.roundMinutesTo(MIN_INTERVAL_MINS),
        )

        is Msg.OnDayOnFinishTimeChanged -> handleDayOnFinishTimeChanged(
            state,
            msg.id,
            msg.time.roundMinutesTo(MIN_INTERVAL_MINS),
        )

        is Msg.DeleteDayOffResult -> handleDeleteDayOffResult(state, msg.day, msg.result)

        is Msg.DeleteDayOnResult -> handleDeleteDayOnResult(state, msg.day, msg.result)

        is Msg.BarberUpdated -> with(
            state.copy(
                isModifyScheduleAvailable = msg.barber.permissions.workHours.modify,
            ),
            noEffects(),
        )
    }

    /**
     * On success nothing changes, because handleDayOnDelete has already removed the day. On
     * failure the day is merged back in date order and its id is added to dayErrors. Since
     * dayErrors is a List, a second failure for the same day adds the id twice.
     */
    private fun handleDeleteDayOnResult(
        state: State,
        day: Day,
        result: Try<Unit>,
    ): Upd<State, Msg, Deps> = when (result) {
        is Try.Success -> with(state, noEffects())
        is Try.Failure -> with(
            state.copy(
                daysOn = state.daysOn.updateWith(day),
                dayErrors = state.dayErrors + day.id,
            ),
            noEffects(),
        )
    }

    /**
     * Mirrors handleDeleteDayOnResult for days off, restoring into daysOff.
     */
    private fun handleDeleteDayOffResult(
        state: State,
        day: Day,
        result: Try<Unit>,
    ): Upd<State, Msg, Deps> = when (result) {
        is Try.Success -> with(state, noEffects())
        is Try.Failure -> with(
            state.copy(
                daysOff = state.daysOff.updateWith(day),
                dayErrors = state.dayErrors + day.id,
            ),
            noEffects(),
        )
    }

    /**
     * The item comes from DayItem.valueOf(msg.id) in update, which throws IllegalArgumentException
     * unless the id is exactly ADD_DAY_OFF or ADD_DAY_ON.
     */
    private fun handleOnAddDayClick(
        state: State,
        item: DayItem,
    ): Upd<State, Msg, Deps> = when (item) {
        DayItem.ADD_DAY_OFF -> with(
            state,
            NavigationEffects.NavigateTo(
                Screens.Profile.Edit.WorkingHours.selectDays(ScreenMode.DAYS_OFF),
                false,
            ) { router },
        )

        DayItem.ADD_DAY_ON -> with(
            state,
            NavigationEffects.NavigateTo(
                Screens.Profile.Edit.WorkingHours.selectDays(ScreenMode.DAYS_ON),
                false,
            ) { router },
        )
    }

    private fun handleDayOnDelete(
        id: String,
        state: State,
    ): Upd<State, Msg, Deps> {
        // The id must be present in daysOn; a second delete of the same id finds nothing and `!!`
        // throws NullPointerException.
        val day = state.daysOn.find { it.id == id }!!
        // The row disappears and its error mark is cleared before the delete runs, and the whole
        // Day goes into the effect so a failed result can restore it.
        return with(
            state.copy(
                daysOn = state.daysOn - day,
                dayErrors = state.dayErrors - id,
            ),
            Effects.DeleteDayOn(day),
        )
    }

    private fun handleDayOffDelete(
        id: String,
        state: State,
    ): Upd<State, Msg, Deps> {
        // Same precondition as for days on: the id must be in daysOff or `!!` throws.
        val day = state.daysOff.find { it.id == id }!!
        return with(
            state.copy(
                daysOff = state.daysOff - day,
                dayErrors = state.dayErrors - id,
            ),
            Effects.DeleteDayOff(day),
        )
    }

    /**
     * The weekly schedule and the days on are saved together by one effect. isSaving stays true
     * until SaveScheduleResult arrives.
     */
    private fun handleOnSaveClick(state: State): Upd<State, Msg, Deps> =
        with(
            state.copy(isSaving = true),
            Effects.SaveSchedule(state.schedule, state.daysOn),
        )

    /**
     * A successful load also captures the hash of the loaded weekly days, the baseline used later
     * to compute isChanged. A failure leaves the previous data and switches to the error view,
     * from which OnRetryClicked reloads.
     */
    private fun handleLoadingResult(
        state: State,
        result: Try<Schedules>,
    ): Upd<State, Msg, Deps> = when (result) {
        is Try.Success -> {
            val schedules = result.value
            with(
                state.copy(
                    schedule = schedules.current,
                    futureSchedule = schedules.future,
                    scheduleDaysHash = schedules.current.days.hashCode(),
                    daysOn = schedules.daysOn,
                    daysOff = schedules.daysOff,
                    isLoading = false,
                ),
                noEffects(),
            )
        }

        is Try.Failure -> with(
            state.copy(
                isLoading = false,
                isShowingError = true,
            ),
            noEffects(),
        )
    }

    /**
     * The incoming time is already rounded to 15 minutes by update. For example, with a day of
     * 10:00–12:00, a new start of 12:00 makes the end 12:15, while a new start of 11:00 keeps the
     * end at 12:00.
     */
    private fun handleDayOnStartTimeChanged(
        state: State,
        id: String,
        time: LocalTime,
    ): Upd<State, Msg, Deps> {
        val daysOn = state.daysOn
            .map { day ->
                if (day.id == id) {
                    // LocalTime wraps at midnight, so a start of 23:45 produces an end of 00:00.
                    val endTime = if (time >= day.endTime) time.plusMinutes(MIN_INTERVAL_MINS) else day.endTime
                    day.copy(startTime = time, endTime = endTime)
                } else {
                    day
                }
            }
            .toSet()

        // Both sources of change are checked, so editing a day on does not clear a pending change
        // to the weekly schedule, and the reverse.
        return with(
            state.copy(
                daysOn = daysOn,
                isChanged = daysOn.isChanged() ||
                    state.schedule.days.hashCode() != state.scheduleDaysHash,
            ),
            noEffects(),
        )
    }

    private fun handleDayOnFinishTimeChanged(
        state: State,
        id: String,
        time: LocalTime,
    ): Upd<State, Msg, Deps> {
        val daysOn = state.daysOn
            .map { day ->
                if (day.id == id) {
                    // For example, with a day of 10:00–12:00, a new finish of 09:00 pulls the
                    // start back to 08:45; a finish after 10:00 leaves the start as it was.
                    val startTime = if (time <= day.startTime) time.minusMinutes(MIN_INTERVAL_MINS) else day.startTime
                    day.copy(startTime = startTime, endTime = time)
                } else {
                    day
                }
            }
            .toSet()

        return with(
            state.copy(
                daysOn = daysOn,
                isChanged = daysOn.isChanged() ||
                    state.schedule.days.hashCode() != state.scheduleDaysHash,
            ),
            noEffects(),
        )
    }

    /**
     * The weekly handlers match on the DayOfWeek name, so msg.id must be an enum name such as
     * MONDAY; an unknown id leaves the days unchanged. Unlike the day-on handlers, times here are
     * not rounded.
     */
    private fun handleScheduleStartTimeChanged(
        msg: Msg.OnScheduleStartTimeChanged,
        state: State,
    ) = updateDataStateDays(state) {
        schedule.days.map { if (it.dayOfWeek.name == msg.id) it.copy(startTime = msg.time) else it }
    }

    private fun handleScheduleFinishTimeChanged(
        msg: Msg.OnScheduleFinishTimeChanged,
        state: State,
    ) = updateDataStateDays(state) {
        schedule.days.map { if (it.dayOfWeek.name == msg.id) it.copy(finishTime = msg.time) else it }
    }

    private fun handleIsWorkingChanged(
        msg: Msg.OnIsWorkingChanged,
        state: State,
    ) = updateDataStateDays(state) {
        schedule.days.map { if (it.dayOfWeek.name == msg.id) it.copy(isEnabled = msg.isWorking) else it }
    }

    // A day counts as edited once its stored hash no longer matches its contents.
    private fun Set<Day>.isChanged() = any { it.hash != it.calculateHash() }

    /**
     * Shared by the three weekly-day handlers: the block builds the new day list with State as its
     * receiver. isChanged is true when the new list's hashCode differs from the baseline taken at
     * load, or when any day on differs from its stored hash.
     */
    private fun updateDataStateDays(
        state: State,
        block: State.() -> List<Schedule.WeekDay>,
    ): Upd<State, Msg, Deps> {
        val days = state.block()
        val schedule = state.schedule.copy(days = days)
        return with(
            state.copy(
                schedule = schedule,
                isChanged = state.scheduleDaysHash != schedule.days.hashCode() ||
                    state.daysOn.isChanged(),
            ),
            noEffects(),
        )
    }

    /**
     * On success the screen exits and isSaving stays true until it closes. On failure isSaving is
     * reset so Save can be tried again, and the error message is shown through the
     * GlobalErrorManager taken from Deps.
     */
    private fun handleUpdateResult(
        result: Try<Schedule>,
        state: State,
    ): Upd<State, Msg, Deps> = when (result) {
        is Try.Success -> {
            with(state, NavigationEffects.Exit { router })
        }

        is Try.Failure -> {
            val errorMessage = result.error.toErrorMessage()
            with(
                state.copy(isSaving = false),
                GlobalErrorEffects.Show(errorMessage).adaptIdle { it.globalErrorManager },
            )
        }
    }

    /**
     * Both the current and the future schedule are passed, and an edited future schedule comes
     * back as Input.FutureScheduleUpdated.
     */
    private fun handleOpenFutureSchedule(state: State): Upd<State, Msg, Deps> {
        val args = FutureScheduleArgs(state.schedule, state.futureSchedule)
        val screen = Screens.Profile.Edit.WorkingHours.futureSchedule(args)
        return with(
            state,
            NavigationEffects.NavigateTo(screen) { router },
        )
    }

    /**
     * When a future schedule arrives and the current one has no endDate, the current schedule ends
     * the day before the future one starts. For example, a future start on the 10th gives an end
     * on the 9th; an existing endDate is kept. isChanged is not touched here.
     */
    private fun handleInputReceived(
        input: Input,
        state: State,
    ): Upd<State, Msg, Deps> = when (input) {
        is Input.FutureScheduleUpdated -> with(
            state.copy(
                schedule = state.schedule.copy(
                    endDate = state.schedule.endDate ?: input.schedule.startDate.minusDays(1),
                ),
                futureSchedule = input.schedule,
            ),
            noEffects(),
        )

        is Input.DaysCreated -> with(
            when (input.screenMode) {
                ScreenMode.DAYS_ON -> state.copy(
                    daysOn = state.daysOn.updateWith(input.days),
                )

                ScreenMode.DAYS_OFF -> state.copy(
                    daysOff = state.daysOff.updateWith(input.days),
                )
            },
            noEffects(),
        )
    }

    /**
     * The union keeps the existing instance when two Days are equal, so no duplicates are added.
     * The result is sorted by its day field, and toSet keeps that order because it yields an
     * insertion-ordered set.
     */
    private fun Set<Day>.updateWith(newDays: Set<Day>) =
        (this + newDays).sortedBy { it.day }.toSet()

    private fun Set<Day>.updateWith(day: Day) =
        (this + day).sortedBy { it.day }.toSet()

    /**
     * With MutableSharedFlow defaults there is no replay and no buffer, so values emitted while
     * SubscribeToInputs is not collecting are dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    class Deps @Inject constructor(
        val userBarber: UserBarber,
        val scheduleRepository: ScheduleRepository,
        val inputs: Inputs,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val currentBarberManager: CurrentBarberManager,
    )

    /**
     * scheduleDaysHash is the baseline for detecting edits to the weekly schedule. dayErrors holds
     * the ids of days whose delete failed. isSaving and isLoading drive the progress states.
     */
    data class State(
        val schedule: Schedule = Schedule.stub(),
        val futureSchedule: Schedule? = null,
        val scheduleDaysHash: Int = 0,
        val daysOn: Set<Day> = emptySet(),
        val daysOff: Set<Day> = emptySet(),
        val isChanged: Boolean = false,
        val isSaving: Boolean = false,
        val isLoading: Boolean = true,
        val isShowingError: Boolean = false,
        val dayErrors: List<String> = emptyList(),
        val isModifyScheduleAvailable: Boolean = true,
    ) {
        // hasFutureSchedule is a body property, so it is recomputed on each copy and is left out
        // of equals.
        val hasFutureSchedule = futureSchedule != null
    }

    /**
     * The String ids are of three kinds: DayOfWeek names for the weekly-day messages, Day.id for
     * day-on and day-off messages, and DayItem names for OnAddDayClicked.
     */
    sealed class Msg {
        class LoadingDataResult(val result: Try<Schedules>) : Msg()
        object OnBackClicked : Msg()
        object OnSaveClicked : Msg()
        object OnRetryClicked : Msg()
        object OnShowFutureScheduleClicked : Msg()
        class OnScheduleStartTimeChanged(val id: String, val time: LocalTime) : Msg()
        class OnScheduleFinishTimeChanged(val id: String, val time: LocalTime) : Msg()
        class OnIsWorkingChanged(val id: String, val isWorking: Boolean) : Msg()
        class SaveScheduleResult(val result: Try<Schedule>) : Msg()
        class InputReceived(val input: Input) : Msg()
        class OnDayOffDeleted(val id: String) : Msg()
        class OnDayOnDeleted(val id: String) : Msg()
        class OnAddDayClicked(val id: String) : Msg()
        class OnDayOnStartTimeChanged(val id: String, val time: LocalTime) : Msg()
        class OnDayOnFinishTimeChanged(val id: String, val time: LocalTime) : Msg()
        class DeleteDayOffResult(val day: Day, val result: Try<Unit>) : Msg()
        class DeleteDayOnResult(val day: Day, val result: Try<Unit>) : Msg()
        /**
         * Fired for each update from CurrentBarberManager and used only to refresh the permission
         * flag.
         */
        data class BarberUpdated(val barber: UserBarber) : Msg()
    }

    /**
     * These are events pushed into Inputs and turned into InputReceived by the SubscribeToInputs
     * effect.
     */
    sealed class Input {
        data class FutureScheduleUpdated(val schedule: Schedule) : Input()
        data class DaysCreated(val screenMode: ScreenMode, val days: Set<Day>) : Input()
    }

    enum class DayItem {
        ADD_DAY_OFF,
        ADD_DAY_ON,
    }

    /**
     * Data-class effects carry their arguments, so two effects with equal arguments compare equal;
     * object effects take no arguments.
     */
    object Effects {

        /**
         * Holds the schedule and days on as they were when Save was clicked; later edits do not
         * change what this effect saves.
         */
        data class SaveSchedule(
            private val schedule: Schedule,
            private val daysOn: Set<Day>,
        ) : Effekt<Deps, Msg> by Effekt.single({ scope, deps: Deps ->
            saveScheduleEffect(scope, deps, daysOn, schedule)
        })

        object LoadSchedules : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            loadSchedulesEffect(deps)
        })

        /**
         * Turns each emitted Input into Msg.InputReceived for as long as the flow is collected.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.flow({ deps: Deps ->
            deps.inputs.map(Msg::InputReceived)
        })

        /**
         * Holds the removed Day so DeleteDayOnResult can carry it back if it needs restoring.
         */
        data class DeleteDayOn(
            private val day: Day,
        ) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            deleteDayOnEffect(day, deps)
        })

        data class DeleteDayOff(
            private val day: Day,
        ) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            deleteDayOffEffect(day, deps)
        })

        /**
         * Keeps isModifyScheduleAvailable in step with the barber's current permissions after the
         * initial value set in initialUpdate.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({ deps: Deps ->
            deps.currentBarberManager.currentBarberUpdates.map(Msg::BarberUpdated)
        })
    }
}
