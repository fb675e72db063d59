/*
 * Runs the sales-report export screen as an update loop. init starts with an empty list and no
 * error, and begins loading at once. Each message returns a new state plus any effects to run. The
 * load effect fetches export statuses for the injected barber and sends the result back as an
 * ExportStatusesResult message.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportReportRepository
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportStatus
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object SalesReports {
    fun update(msg: Msg, state: State): Upd<State,Msg,Deps> {
        return when (msg) {
            is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })
            is Msg.OnRetryClicked -> with(state.copy(isError = false), Effects.LoadExportStatuses)
            is Msg.ExportStatusesResult -> when(val statuses = msg.result) {
                is Try.Success -> with(state.copy(statuses = statuses.value), noEffects())
                is Try.Failure -> with(state.copy(isError = true), noEffects())
            }
        }
    }

    fun init(): Upd<State, Msg, Deps> = with(State(isError = false, statuses = emptyList()), Effects.LoadExportStatuses)

    data class State(val isError: Boolean, val statuses: List<ExportStatus>)

    sealed class Msg {
        object OnBackClicked: Msg()
        object OnRetryClicked: Msg()

        class ExportStatusesResult(val result: Try<List<ExportStatus>>): Msg()
    }

    class Deps
    @Inject constructor(val router: Router,
                        val repository: ExportReportRepository,
                        val barber: UserBarber) {
    }


    object Effects {
        /**
         * Uses the repository and barber from Deps and passes the fetch's Try unchanged into the
         * result message.
         */
        object LoadExportStatuses: Effekt<Deps, Msg>by Effekt.single({ deps -> Msg.ExportStatusesResult(deps.repository.fetchExportStatuses(deps.barber)) })
    }
}
