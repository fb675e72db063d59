/*
 * Runs a small model-view-update loop for choosing a date range and publishing it to other code.
 * init starts on today as a one-day range, update turns date taps into a new range, and apply
 * saves that range's hash and returns an effect. The effect emits the range on the
 * DateFilterUpdates flow taken from Deps, so listeners of that shared flow receive the applied
 * filter.
 */
package com.privovik.commander.screens.register.home.transactions_date_picker

import com.privovik.common.time.LocalDateRange
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import java.time.LocalDate
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

object TransactionsDatePicker {

    /**
     * hash holds Objects.hash of the last applied range; isSaveEnabled is true while the picked
     * dates hash differently from it.
     */
    data class State(val hash: Int, val dates: LocalDateRange, val isSaveEnabled: Boolean)

    class Deps @Inject constructor(
        val dateFilterUpdates: DateFilterUpdates
    )

    fun init(): Upd<State, Msg, Deps> {
        val date = LocalDate.now()
        val range = LocalDateRange(date, date)
        return State(Objects.hash(range), range, false) with noEffects()
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnDateClicked -> {
                // A tap later than the start of a single range extends it to end on the tapped
                // day; any other tap starts a new one-day range. For example, a single range on
                // the 3rd plus a tap on the 7th gives 3rd to 7th.
                val newRange = if (state.dates.isSingle && msg.date.isAfter(state.dates.first)) {
                    LocalDateRange(state.dates.first, msg.date)
                } else {
                    LocalDateRange(msg.date, msg.date)
                }
                val newHash = Objects.hash(newRange)
                // Saving is only enabled when the picked range differs from the last applied one
                state.copy(dates = newRange, isSaveEnabled = state.hash != newHash) with noEffects()
            }
            is Msg.OnApplyDatesClicked -> {
                state.copy(hash = Objects.hash(state.dates), isSaveEnabled = false) with
                    Effects.UpdateDateFilterRange(
                        state.dates
                    )
            }
        }
    }

    sealed class Msg {

        class OnDateClicked(val date: LocalDate) : Msg()

        object OnApplyDatesClicked : Msg()
    }

    object Effects {

        /**
         * The range is captured when the effect is built, so the dates emitted are the ones
         * current at the apply tap.
         */
        class UpdateDateFilterRange(range: LocalDateRange) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.dateFilterUpdates.emit(DateFilterUpdate.RangeUpdated(range.first, range.last))
        })
    }

    sealed class DateFilterUpdate {

        class RangeUpdated(val start: LocalDate, val end: LocalDate?) : DateFilterUpdate()
    }

    /**
     * A bare MutableSharedFlow has no replay or buffer, so emit suspends until collectors take the
     * value and drops it when none are subscribed.
     */
    class DateFilterUpdates : MutableSharedFlow<DateFilterUpdate> by MutableSharedFlow()
}
