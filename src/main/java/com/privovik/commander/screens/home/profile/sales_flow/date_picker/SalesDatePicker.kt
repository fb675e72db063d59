/*
 * Holds the state machine of a sales date-range picker: a range that date taps build up, a close
 * path that leaves the screen, and a save path that hands the range to Sales.Inputs before
 * leaving. update only returns the new state with effects; those effects reach the router and
 * Sales.Inputs through Deps.
 */
package com.privovik.commander.screens.home.profile.sales_flow.date_picker

import com.privovik.commander.screens.home.profile.sales_flow.sales.Sales
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.LocalDateRange
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import java.time.LocalDate
import javax.inject.Inject

object SalesDatePicker {
    data class State(val range: LocalDateRange)

    class Deps @Inject constructor(
        val router: Router,
        val salesInputs: Sales.Inputs
    )

    sealed class Msg {
        class OnDateClicked(val date: LocalDate) : Msg()
        object OnCloseClicked : Msg()
        object OnSaveClicked : Msg()
    }

    fun init(): Upd<State, Msg, Deps> {
        // Starts as a single-day range on today's date.
        val initState = State(LocalDateRange(LocalDate.now(), LocalDate.now()))
        return with(initState, noEffects())
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnDateClicked -> {
                val date = msg.date
                val range = state.range
                // A later date completes a single-day range; anything else starts a new one.
                val new = if (range.isSingle && date.isAfter(range.first)) {
                    // For example, from 5..5 a tap on 9 gives 5..9; a further tap on 12 finds the
                    // range no longer single and restarts at 12..12, and a tap on 3 from 5..5
                    // gives 3..3.
                    LocalDateRange(range.first, date)
                } else
                    LocalDateRange(date, date)
                with(state.copy(range = new), noEffects())
            }
            is Msg.OnCloseClicked -> with(
                state,
                setOf(
                    NavigationEffects.Exit { router }
                )
            )
            is Msg.OnSaveClicked -> with(
                state,
                setOf(
                    Effects.NotifySales(
                        Sales.Input.RangeSelected(
                            range = state.range
                        )
                    ),
                    NavigationEffects.Exit { router }
                )
            )
        }
    }

    object Effects {
        /**
         * Effect that pushes the given input into deps.salesInputs when it runs.
         */
        class NotifySales(
            input: Sales.Input
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.salesInputs.emit(input)
        })
    }
}
