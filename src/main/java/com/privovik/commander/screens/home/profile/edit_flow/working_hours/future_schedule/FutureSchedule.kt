/*
 * Holds the model-view-update logic for a screen that creates a new future working schedule or
 * edits an existing one. init builds the first State from the screen arguments and records the
 * schedule's hash, and update turns each Msg into a new State plus effects. The save effects call
 * ScheduleRepository and feed their result back as SaveScheduleResult. On success that message
 * notifies the ParentListener and leaves the screen, and on failure it shows a global error. Edits
 * to the start date or to the days recompute isChanged by comparing the schedule's hashCode with
 * that stored hash.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import android.os.Parcelable
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.data.FutureScheduleArgs
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.parcelize.Parcelize

object FutureSchedule {

    /**
     * Id put on the copy of the current schedule that create mode starts from; CreateSchedule
     * sends the schedule with this id.
     */
    private const val NEW_SCHEDULE_ID = "Some not existing ID"

    fun init(args: FutureScheduleArgs, zoneId: ZoneId): Upd<State, Msg, Deps> {
        val mode = if (args.hasFutureSchedule) {
            FutureScheduleMode.UPDATE
        } else {
            FutureScheduleMode.CREATE
        }

        // The earliest start is the day after the current schedule ends, or tomorrow in zoneId if
        // it has no end. For example, a current end of 10 March gives 11 March.
        val firstPossibleDate = (args.currentSchedule.endDate ?: LocalDate.now(zoneId))
            .plusDays(1)

        val schedule = if (args.hasFutureSchedule) {
            // When hasFutureSchedule is true, futureSchedule must be non-null, or the !! throws.
            args.futureSchedule!!
        } else {
            // Create mode reuses the current schedule's days, starting on the first possible date
            // with no end date.
            args.currentSchedule.copy(
                id = NEW_SCHEDULE_ID,
                startDate = firstPossibleDate,
                endDate = null
            )
        }

        // hash keeps the starting schedule's hashCode so later edits can tell whether anything
        // differs. The calendar opens at once only in create mode.
        return State(
            mode = mode,
            hash = schedule.hashCode(),
            schedule = schedule,
            firstPossibleDate = firstPossibleDate,
            visibleMonth = schedule.startDate.yearMonth,
            showCalendar = mode == FutureScheduleMode.CREATE
        ).with(noEffects())
    }

    fun restore(state: State): Upd<State, Msg, Deps> = state.with(noEffects())

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is Msg.OnBack -> state.with(NavigationEffects.Exit<Deps, Msg> { router })

            is Msg.OnChangeStartDate -> {
                // Only opens the calendar; the chosen date comes back later as OnDateSelected.
                val stateUpdated = state.copy(showCalendar = true)
                stateUpdated.with(noEffects())
            }

            is Msg.OnDateSelected -> {
                val scheduleUpdated = state.schedule.copy(startDate = msg.date)
                // If the original date is picked again, the hashCode matches the stored hash and
                // isChanged goes back to false.
                val stateUpdated = state.copy(
                    schedule = scheduleUpdated,
                    isChanged = scheduleUpdated.hashCode() != state.hash
                )
                stateUpdated.with(noEffects())
            }

            is Msg.OnSave -> {
                val effect: Effekt<Deps, Msg> = if (state.mode == FutureScheduleMode.CREATE) {
                    Effects.CreateSchedule(state.schedule)
                } else {
                    Effects.SaveSchedule(state.schedule)
                }

                // isSaving stays true until SaveScheduleResult clears it.
                state.copy(isSaving = true).with(effect)
            }
            is Msg.OnMonthChanged -> state.copy(visibleMonth = msg.month).with(noEffects())

            is Msg.SaveScheduleResult -> {
                // On success the parent receives the schedule the repository returned, not the one
                // held in state.
                val effects: Set<Effekt<Deps, Msg>> = when (val result = msg.result) {
                    is Try.Success -> setOf(
                        Effects.NotifyParent(result.value),
                        NavigationEffects.Exit<Deps, Msg> { router }
                    )
                    is Try.Failure -> {
                        val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                        // Runs the error effect against the global error manager and emits nothing
                        setOf(Effekt { deps: Deps ->
                            showError.run.invoke(this, deps.globalErrorManager)
                            null
                        })
                    }
                }
                // isSaving is cleared on both success and failure, and on failure the edited
                // schedule stays in state.
                state.copy(isSaving = false).with(effects)
            }

            is Msg.OnStartTimeChanged -> {
                // msg.id must be a DayOfWeek constant name such as "MONDAY", or valueOf throws
                // IllegalArgumentException.
                val upd = state.updateDays { schedule ->
                    val dayOfWeek = DayOfWeek.valueOf(msg.id)

                    schedule.schedule.days.map { day ->
                        if (day.dayOfWeek == dayOfWeek) {
                            val newStartTime = msg.time
                            // A start after the finish pushes the finish to 15 minutes past the
                            // new start. For example, 10:00–18:00 with a new start of 19:00
                            // becomes 19:00–19:15, while a start equal to the finish is kept as
                            // is.
                            val newFinishTime = if (newStartTime.isAfter(day.finishTime)) {
                                newStartTime.plusMinutes(15)
                            } else {
                                day.finishTime
                            }

                            day.copy(
                                startTime = newStartTime,
                                finishTime = newFinishTime
                            )
                        } else {
                            day
                        }
                    }
                }

                upd
            }

            is Msg.OnFinishTimeChanged -> {
                val upd = state.updateDays { schedule ->
                    val dayOfWeek = DayOfWeek.valueOf(msg.id)

                    schedule.schedule.days.map { day ->
                        if (day.dayOfWeek == dayOfWeek) {
                            val newFinishTime: LocalTime = msg.time
                            // This mirrors the start-time case: with 10:00–18:00 and a new finish
                            // of 09:00, the start moves to 08:45.
                            val newStartTime = if (newFinishTime.isBefore(day.startTime)) {
                                newFinishTime.minusMinutes(15)
                            } else {
                                day.startTime
                            }

                            day.copy(
                                startTime = newStartTime,
                                finishTime = newFinishTime
                            )
                        } else {
                            day
                        }
                    }
                }

                upd
            }

            is Msg.OnIsWorkingChanged -> {
                // Only isEnabled changes on the matching day; its times are left as they were.
                val upd = state.updateDays { schedule ->
                    val dayOfWeek = DayOfWeek.valueOf(msg.id)

                    schedule.schedule.days.map { day ->
                        if (day.dayOfWeek == dayOfWeek) day.copy(isEnabled = msg.isWorking) else day
                    }
                }

                upd
            }
        }

    // region Model
    sealed class Msg {
        object OnBack : Msg()
        object OnSave : Msg()
        object OnChangeStartDate : Msg()

        class OnDateSelected(val date: LocalDate) : Msg()
        class OnStartTimeChanged(val id: String, val time: LocalTime) : Msg()
        class OnFinishTimeChanged(val id: String, val time: LocalTime) : Msg()
        class OnIsWorkingChanged(val id: String, val isWorking: Boolean) : Msg()
        class OnMonthChanged(val month: YearMonth) : Msg()
        /**
         * Carries the repository result from CreateSchedule or SaveSchedule.
         */
        class SaveScheduleResult(val result: Try<Schedule>) : Msg()
    }

    /**
     * Parcelable so restore can rebuild the screen from a saved State.
     */
    @Parcelize
    data class State(
        val mode: FutureScheduleMode,
        val hash: Int,
        val schedule: Schedule,
        val firstPossibleDate: LocalDate,
        val visibleMonth: YearMonth,
        val showCalendar: Boolean,
        val isChanged: Boolean = false,
        val isSaving: Boolean = false
    ) : Parcelable

    /**
     * Passed to ParentListener.handle by NotifyParent once a save succeeds.
     */
    data class Output(val schedule: Schedule)

    interface ParentListener {
        fun handle(output: Output)
    }

    /**
     * Built by FutureSchedule$Deps__Factory from the injection scope; the effects reach the
     * repository, router, error manager and parent through it.
     */
    class Deps @Inject constructor(
        val args: FutureScheduleArgs,
        val userBarber: UserBarber,
        val scheduleRepository: ScheduleRepository,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: ParentListener
    )
    // endregion

    // region Effects
    object Effects {
        data class CreateSchedule(
            val schedule: Schedule
        ) : Effekt<Deps, Msg> by Effekt.single<Deps, Msg.SaveScheduleResult>({ scope, deps ->
            val currentEndDate = deps.args.currentSchedule.endDate

            /**
             * A current schedule with an end date already leaves room, so the new one is created
             * directly.
             */
            val res: Try<Schedule> = if (currentEndDate != null) {
                deps.scheduleRepository.createSchedule(deps.userBarber.id, schedule)
            } else {
                // The current schedule is open-ended: end it the day before the new one starts
                val futureScheduleDeferred = scope.async {
                    deps.scheduleRepository.updateSchedule(
                        deps.userBarber.id,
                        deps.args.currentSchedule.copy(endDate = schedule.startDate.minusDays(1))
                    )
                }

                // The current schedule is ended first; the new one is created only after that
                // succeeds.
                val futureScheduleUpdate = futureScheduleDeferred.await()

                // A failed update of the current schedule is reported and nothing is created.
                if (futureScheduleUpdate is Try.Failure) {
                    futureScheduleUpdate
                } else {
                    deps.scheduleRepository.createSchedule(deps.userBarber.id, schedule)
                }
            }

            Msg.SaveScheduleResult(res)
        })

        /**
         * Used in update mode; it rewrites the existing future schedule under its own id.
         */
        data class SaveSchedule(
            val schedule: Schedule
        ) : Effekt<Deps, Msg> by Effekt.single<Deps, Msg.SaveScheduleResult>({ deps ->
            val res = deps.scheduleRepository.updateSchedule(deps.userBarber.id, schedule)
            Msg.SaveScheduleResult(res)
        })

        /**
         * An idle effect that only calls the listener and sends no message back.
         */
        data class NotifyParent(
            val schedule: Schedule
        ) : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.parentListener.handle(Output(schedule))
        })
    }
    // endregion

    // region Helpers
    private fun State.updateDays(block: (State) -> List<Schedule.WeekDay>): Upd<State, Msg, Deps> {
        // block returns the full new day list. The helper puts that list into the schedule and
        // recomputes isChanged, so each day edit goes through the same change check.
        val updatedDays = block(this)

        val schedule = schedule.copy(
            days = updatedDays
        )

        return copy(
            schedule = schedule,
            isChanged = schedule.hashCode() != hash
        ).with(noEffects())
    }
    // endregion
}
