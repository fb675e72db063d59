/*
 * Drives the sales report screen as a model-view-update loop: init starts on the Today report,
 * loads its sales and subscribes to range inputs and report status updates. update turns each Msg
 * into a new State plus effects, and every range change clears old sales and issues a fresh
 * LoadSales. Load results come back as LoadSalesResult, with failures sent to the global error
 * manager. Export opens a separate screen and resets the exported flag, which flips to true only
 * when a Finished status arrives.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.pubnub.SalesReportStatusUpdateReceiver
import com.privovik.commander.data.pubnub.SalesReportStatusUpdateReceiver.SalesReportStatus
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.TotalCollectedBreakdown
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSalesArg
import com.privovik.commander.screens.home.profile.sales_flow.sales.data.BarberSales
import com.privovik.commander.screens.home.profile.sales_flow.sales.data.SalesRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.LocalDateRange
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

object Sales {

    /**
     * Selected report kind, also handed to the export screen through ExportSalesArg.
     */
    enum class Report {
        Today,
        Week,
        Custom,
    }

    /**
     * Only a Finished status marks the report exported; any other status leaves the state as it is
     * and starts no effect.
     */
    private fun handleSalesReportStatusUpdate(s: State, status: SalesReportStatus): Upd<State, Msg, Deps> {
        return when (status) {
            is SalesReportStatus.Finished -> s.copy(isReportExported = true).with(noEffects())
            else -> s.with(noEffects())
        }
    }

    /**
     * startDate defaults to today and endDate to null, which is how the Today report is sent to
     * the repository; week and picked ranges always set both ends.
     */
    data class State(
        val report: Report,
        val today: LocalDate,
        val startDate: LocalDate = today,
        val endDate: LocalDate? = null,
        val barberSales: BarberSales? = null,
        val isError: Boolean = false,
        val isReportExported: Boolean = false,
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnRetryClicked : Msg()
        object OnTotalBreakdownClicked : Msg()
        object OnExportClicked : Msg()
        object OnTodayReportSelected : Msg()
        object OnWeekReportSelected : Msg()
        object OnCustomReportSelected : Msg()
        class SalesReportStatusUpdated(val status: SalesReportStatus) : Msg()
        class LoadSalesResult(val result: Try<BarberSales>) : Msg()
        class Input(val input: Sales.Input) : Msg()
    }

    /**
     * The initial load and both subscriptions are started together in one effect set, so range
     * inputs are received from the first frame.
     */
    fun init(today: LocalDate): Upd<State, Msg, Deps> {
        val initialState = State(Report.Today, today)
        return initialState.with(
            setOf(
                Effects.LoadSales(initialState.startDate, initialState.endDate),
                Effects.SubscribeToInputs,
                Effects.SubscribeToSalesReportsStatusUpdates,
            )
        )
    }

    object Effects {

        /**
         * Runs once and wraps the repository's Try, success or failure, in a single
         * LoadSalesResult.
         */
        data class LoadSales(
            val from: LocalDate,
            val to: LocalDate?
        ) : Effekt<Deps, Msg> by Effekt.single(
            { _, deps ->
                Msg.LoadSalesResult(deps.salesRepository.getBarberSales(deps.barber, from, to))
            }
        )

        /**
         * Each value emitted on the shared Inputs flow is wrapped as Msg.Input and routed to
         * handleInput.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.flow(
            { _, deps ->
                deps.inputs.map { input -> Msg.Input(input) }
            }
        )

        object SubscribeToSalesReportsStatusUpdates : Effekt<Deps, Msg> by Effekt.flow(
            { _, deps ->
                deps.salesReportStatusUpdateReceiver.salesReportStatusUpdates.map { update ->
                    Msg.SalesReportStatusUpdated(update)
                }
            }
        )
    }


    sealed class Input {
        class RangeSelected(val range: LocalDateRange) : Input()
    }


    /**
     * Injected collaborators; the effects and navigation lambdas read them, and update never
     * touches them directly.
     */
    class Deps @Inject constructor(
        val router: Router,
        val salesRepository: SalesRepository,
        val globalErrorManager: GlobalErrorManager,
        val barber: UserBarber,
        val inputs: Inputs,
        val salesReportStatusUpdateReceiver: SalesReportStatusUpdateReceiver,
    )


    /**
     * A MutableSharedFlow with default settings keeps no replay, so a range emitted while nothing
     * collects is dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    fun update(msg: Msg, s: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.LoadSalesResult -> {
                when (val result = msg.result) {
                    is Try.Success -> s.copy(barberSales = result.value).with(noEffects())
                    is Try.Failure -> {
                        // The failure is turned into a message here, while the screen itself only
                        // keeps isError for its own state.
                        val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                        // The error effect runs against the global error manager instead of the screen deps
                        s.copy(isError = true).with(
                            showError.adaptIdle { deps: Deps -> deps.globalErrorManager }
                        )
                    }
                }
            }
            Msg.OnTotalBreakdownClicked -> {
                // Assumes sales were already loaded; the six totals are copied into the breakdown
                // argument.
                val cr = s.barberSales!!
                val directions = Screens.Profile.Sales.breakdown(
                    TotalCollectedBreakdown(
                        cr.totalCash,
                        cr.totalPos,
                        cr.totalSquire,
                        cr.totalGiftCard,
                        cr.taxes,
                        cr.totalCollected,
                    )
                )
                s.with(NavigationEffects.NavigateTo(directions, false) { router })
            }
            Msg.OnBackClicked -> s.with(NavigationEffects.Exit { router })
            // Clears the error and reloads the current range; earlier barberSales stay until the
            // new result replaces them.
            Msg.OnRetryClicked -> s.copy(isError = false).with(
                Effects.LoadSales(s.startDate, s.endDate)
            )
            is Msg.Input -> handleInput(s, msg.input)
            // Only marks the report Custom and opens the date picker; the dates change later when
            // a RangeSelected input comes back.
            Msg.OnCustomReportSelected -> {
                s.copy(report = Report.Custom).with(
                    NavigationEffects.NavigateTo(Screens.Profile.Sales.datePicker(), false) { router }
                )
            }
            Msg.OnTodayReportSelected -> {
                // A fresh State resets every field, including barberSales, isError and
                // isReportExported, back to the Today defaults.
                val newState = State(Report.Today, s.today)
                newState.with(
                    Effects.LoadSales(newState.startDate, newState.endDate)
                )
            }
            Msg.OnWeekReportSelected -> {
                // The first day of the week follows the device locale: with Monday first and today
                // a Thursday, startOfWeek is that week's Monday and endDate the Sunday six days
                // later.
                val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                val startOfWeek = s.today.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val newState = s.copy(
                    report = Report.Week,
                    startDate = startOfWeek,
                    endDate = startOfWeek.plusDays(6),
                    barberSales = null,
                    isError = false,
                )
                newState.with(
                    Effects.LoadSales(newState.startDate, newState.endDate)
                )
            }
            Msg.OnExportClicked -> {
                // The export gets the current report kind and range; resetting the flag lets a
                // later Finished status set it again.
                val exportArg = ExportSalesArg(s.report, s.startDate, s.endDate)
                s.copy(isReportExported = false).with(
                    NavigationEffects.NavigateTo(Screens.Profile.Sales.export(exportArg), false) { router }
                )
            }
            is Msg.SalesReportStatusUpdated -> handleSalesReportStatusUpdate(s, msg.status)
        }
    }

    /**
     * The report kind is kept, so a range picked after OnCustomReportSelected stays Custom; the
     * range end is inclusive and becomes endDate.
     */
    private fun handleInput(s: State, input: Input): Upd<State, Msg, Deps> {
        return when (input) {
            is Input.RangeSelected -> {
                val newState = s.copy(
                    startDate = input.range.start,
                    endDate = input.range.endInclusive,
                    barberSales = null,
                    isError = false,
                )
                newState.with(
                    Effects.LoadSales(newState.startDate, newState.endDate)
                )
            }
        }
    }
}
