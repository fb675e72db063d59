/*
 * Runs a date-picking screen in an update loop: Logic turns each Msg and the current State into a
 * new State plus effects, and Effects run those effects against Deps. The screen mode sets the
 * title and decides whether a range can be picked, and the dates always stay a range. Saving sets
 * isProcessing and starts CreateDays. CreateDays calls the schedule repository and sends the
 * outcome back as CreateResult. On success the parent listener gets the created days and the
 * router exits; on failure a global error is shown.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.working_hours.Day
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.LocalDateRange
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

object SelectDays {

    /**
     * CreateDays reads screenMode from here to pick the repository call, while the title and range
     * rule come from the mode given to Logic.initial.
     */
    class Deps @Inject constructor(
        val screenMode: ScreenMode,
        val userBarber: UserBarber,
        val router: Router,
        val scheduleRepository: ScheduleRepository,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: ParentListener,
    )

    interface ParentListener {
        fun handle(output: Output)
    }

    /**
     * A single pick is stored as a range whose two ends are the same date.
     */
    data class State(
        val title: Text,
        val allowRangeSelection: Boolean,
        val isProcessing: Boolean = false,
        val dates: LocalDateRange,
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        data class OnDateClicked(val date: LocalDate) : Msg()
        object OnSaveClicked : Msg()
        data class CreateResult(val result: Try<Set<Day>>) : Msg()
    }

    data class Output(val screenMode: ScreenMode, val days: Set<Day>)

    object Logic {
        /**
         * The screen starts on today as a one-day range, and only DAYS_OFF allows widening it.
         */
        fun initial(screenMode: ScreenMode): Upd<State, Msg, Deps> {
            val title =
                when (screenMode) {
                    ScreenMode.DAYS_ON -> Text.ResText(R.string.set_day_on)
                    ScreenMode.DAYS_OFF -> Text.ResText(R.string.set_days_off)
                }
            val allowRangeSelection = screenMode == ScreenMode.DAYS_OFF
            val date = LocalDate.now()
            return State(
                title = title,
                dates = LocalDateRange(date, date),
                allowRangeSelection = allowRangeSelection,
            ) with noEffects()
        }

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
            return when (msg) {
                is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
                is Msg.OnDateClicked -> {
                    val dates = msg.date

                    state.copy(
                        dates =
                            if (state.allowRangeSelection && state.dates.isSingle && dates.isAfter(state.dates.first)) {
                                LocalDateRange(state.dates.first, dates)
                            } else {
                                LocalDateRange(dates, dates)
                            }
                    ) with noEffects()
                }
                is Msg.OnSaveClicked -> state.copy(isProcessing = true) with Effects.CreateDays(state.dates)
                is Msg.CreateResult -> handleCreateResult(state, msg.result)
            }
        }

        /**
         * isProcessing is cleared on both outcomes.
         */
        private fun handleCreateResult(state: State, result: Try<Set<Day>>): Upd<State, Msg, Deps> {
            return when (result) {
                is Try.Success -> {
                    state.copy(isProcessing = false) with
                        setOf(
                            Effects.NotifyParent(days = result.value),
                            NavigationEffects.Exit { router },
                        )
                }
                is Try.Failure -> {
                    val effekt = GlobalErrorEffects.Show(result.error.toErrorMessage())
                    // Runs the error effect against the global error manager taken from Deps
                    state.copy(isProcessing = false) with
                        Effekt { deps: Deps ->
                            effekt.run.invoke(this, deps.globalErrorManager)
                            null
                        }
                }
            }
        }
    }

    object Effects {

        /**
         * Produces exactly one CreateResult message per save.
         */
        data class CreateDays(val datesRange: LocalDateRange) : Effekt<Deps, Msg> by Effekt.single(
            { scope, deps ->
                val days: Try<Set<Day>> = when (deps.screenMode) {
                    // Only the range start is used here, and since DAYS_ON screens never widen the
                    // range, it is the one picked date.
                    ScreenMode.DAYS_ON -> when (
                        val day = deps.scheduleRepository.createDayOn(
                            deps.userBarber.id,
                            datesRange.first
                        )
                    ) {
                        is Try.Success -> Try.Success(setOf(day.value))
                        is Try.Failure -> Try.Failure(day.error)
                    }
                    ScreenMode.DAYS_OFF -> {
                        // Creates every day off in parallel and keeps the first failure, if any
                        val combined: Try<List<Day>> = datesRange.toList().map {
                            // Starts one request per date in the effect's scope, so the dates are
                            // created at the same time rather than one after another.
                            scope.async {
                                deps.scheduleRepository.createDayOff(
                                    deps.userBarber.id,
                                    it
                                )
                            }
                        }.awaitAll()
                            .map { result ->
                                val wrapped: Try<List<Day>> = when (result) {
                                    is Try.Success -> Try.Success(listOf(result.value))
                                    is Try.Failure -> Try.Failure(result.error)
                                }
                                wrapped
                            }
                            .reduce { acc, next ->
                                when {
                                    acc !is Try.Success -> acc
                                    next !is Try.Success -> next
                                    else -> Try.Success(acc.value + next.value)
                                }
                            }
                        when (combined) {
                            is Try.Success -> Try.Success(combined.value.toSet())
                            is Try.Failure -> Try.Failure(combined.error)
                        }
                    }
                }
                Msg.CreateResult(days)
            }
        )

        /**
         * Returns no message; it passes the mode from Deps along so the parent can tell days on
         * from days off.
         */
        data class NotifyParent(val days: Set<Day>) : Effekt<Deps, Msg> by Effekt.idle(
            { deps -> deps.parentListener.handle(Output(screenMode = deps.screenMode, days = days)) }
        )
    }
}
