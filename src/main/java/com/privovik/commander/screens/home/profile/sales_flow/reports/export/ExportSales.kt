/*
 * Drives the screen that exports a sales report by email, as an MVU component. init builds State
 * from the navigation argument and the barber's email and starts loading past export statuses at
 * once; update maps each Msg to a new State plus effects. An export click sets isExporting and
 * runs ExportReport. Its result clears the flag and then either exits the screen or shows a global
 * error. Loading the statuses follows the same pattern, using isStatusesLoading.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.export

import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportReportRepository
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportStatus
import com.privovik.commander.screens.home.profile.sales_flow.sales.Sales
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import java.time.LocalDate

import javax.inject.Inject

object ExportSales {

    /**
     * Injected dependencies that the effect lambdas and the adaptIdle and router selectors read
     * when they run.
     */
    class Deps @Inject constructor(
        val barber: UserBarber,
        val router: Router,
        val arg: ExportSalesArg,
        val globalErrorManager: GlobalErrorManager,
        val repository: ExportReportRepository
    )

    /**
     * Holds the report and date range taken from the argument; endDate and email may be null.
     */
    data class State(
        val report: Sales.Report,
        val exportStatuses: List<ExportStatus>,
        val startDate: LocalDate,
        val endDate: LocalDate?,
        val email: String?,
        val isStatusesLoading: Boolean,
        val isExporting: Boolean
    )

    sealed class Msg {
        object OnExportClicked : Msg()
        object OnShowReportsClicked : Msg()
        class OnEmailChanged(val email: String?) : Msg()

        class ExportReportResult(val result: Try<Unit>) : Msg()
        class ExportStatusesResult(val result: Try<List<ExportStatus>>) : Msg()
    }

    @Suppress("unused")
    object Effects {
        /**
         * Fetches the export statuses for the current barber and wraps the Try result in
         * ExportStatusesResult for update.
         */
        object LoadExportStatuses : Effekt<Deps, Msg> by Effekt.single(
            { _, deps: Deps ->
                Msg.ExportStatusesResult(deps.repository.fetchExportStatuses(deps.barber))
            }
        )

        /**
         * Carries the State as it was at the click, so the request uses that moment's email and
         * date range even if the email changes later. The email is asserted non-null when the
         * effect runs.
         */
        data class ExportReport(val state: State) : Effekt<Deps, Msg> by Effekt.single(
            { _, deps: Deps ->
                Msg.ExportReportResult(
                    deps.repository.exportReport(
                        deps.barber,
                        state.email!!,
                        state.startDate,
                        state.endDate
                    )
                )
            }
        )
    }

    /**
     * isStatusesLoading starts true because LoadExportStatuses is dispatched together with this
     * initial state.
     */
    fun init(deps: Deps) = with(
        State(
            report = deps.arg.report,
            exportStatuses = emptyList(),
            startDate = deps.arg.startDate,
            endDate = deps.arg.endDate,
            email = deps.barber.email,
            isStatusesLoading = true,
            isExporting = false
        ),
        Effects.LoadExportStatuses
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        // The when is exhaustive over the sealed Msg, so adding a message makes this fail to
        // compile until it is handled here.
        return when (msg) {
            is Msg.OnExportClicked -> with(
                state.copy(isExporting = true),
                Effects.ExportReport(state)
            )

            is Msg.OnEmailChanged -> with(state.copy(email = msg.email), noEffects())

            is Msg.ExportReportResult -> when (val result = msg.result) {
                is Try.Success -> {
                    // The analytics event is sent only after a successful export, before the
                    // screen exits.
                    CommanderApp.analytics.track("Reports requested")

                    // Exit is built with a selector, so the router is resolved from Deps when the
                    // effect runs.
                    with(state.copy(isExporting = false), NavigationEffects.Exit { router })
                }
                is Try.Failure -> {
                    // The error is converted to a message here, and adaptIdle runs the Show effect
                    // against the global error manager.
                    val effekt = GlobalErrorEffects.Show(result.error.toErrorMessage())
                    // The error effect runs against the global error manager taken from the deps
                    with(
                        state.copy(isExporting = false),
                        effekt.adaptIdle { deps: Deps -> deps.globalErrorManager }
                    )
                }
            }

            is Msg.ExportStatusesResult -> when (val result = msg.result) {
                is Try.Success -> with(state.copy(
                    isStatusesLoading = false,
                    exportStatuses = result.value
                ), noEffects())
                is Try.Failure -> {
                    // A failure still clears the loading flag. exportStatuses keeps its earlier
                    // value, which is an empty list after init.
                    val effekt = GlobalErrorEffects.Show(result.error.toErrorMessage())
                    with(
                        state.copy(isStatusesLoading = false),
                        effekt.adaptIdle { deps: Deps -> deps.globalErrorManager }
                    )
                }
            }

            is Msg.OnShowReportsClicked -> with(
                state,
                NavigationEffects.Replace(Screens.Profile.Sales.reports()) { router }
            )
        }
    }
}
