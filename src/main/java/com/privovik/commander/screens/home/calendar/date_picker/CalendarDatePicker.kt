/*
 * Runs the calendar's date picker as an update loop: init or restore builds a State and starts two
 * flow subscriptions, update turns each Msg into a new State plus effects, and the effects pass
 * results out to the calendar and the month listener. Dates the user picks are emitted to
 * Calendar.DateUpdates, while dates arriving on DateUpdates only change the State, so a date never
 * echoes back. The today flag is worked out against the current date in the shop's zone.
 */
package com.privovik.commander.screens.home.calendar.date_picker

import android.os.Parcelable
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.time.ShopDateTime
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object CalendarDatePicker {

    /**
     * Parcelable so restore can resume it; shopZone fixes which zone "today" is read in.
     */
    @Parcelize
    data class State(
        val shopZone: ZoneId,
        val selectedDate: LocalDate,
        val isTodayEnabled: Boolean,
        val visibleMonth: YearMonth,
    ) : Parcelable

    class Deps @Inject constructor(
        val barber: UserBarber,
        val router: Router,
        val calendarDateUpdates: Calendar.DateUpdates,
        val calendarDatePickerUpdates: DateUpdates,
        val monthChangeListener: Calendar.MonthChangeListener,
        val inputs: Inputs,
        val analyticsService: AnalyticsService,
    )

    sealed class Msg {
        object OnTodayClicked : Msg()
        data class OnDayClicked(val date: LocalDate) : Msg()
        data class DateChanged(val date: LocalDate) : Msg()
        data class OnMonthChanged(val month: YearMonth) : Msg()
        data class HandleInput(val input: Input) : Msg()
    }

    /**
     * If it is 31 January in the shop zone, the picker selects that date and shows January, even
     * when the device clock is already in February.
     */
    fun init(barber: UserBarber): Upd<State, Msg, Deps> {
        val today = LocalDate.now(barber.shop.zoneId)
        return with(
            State(
                shopZone = barber.shop.zoneId,
                selectedDate = today,
                isTodayEnabled = true,
                visibleMonth = today.yearMonth,
            ),
            setOf(
                Effects.SubscribeToDateUpdates,
                Effects.SubscribeToInputs,
            )
        )
    }

    /**
     * The State comes back unchanged, but both subscriptions are effects rather than State, so
     * they must be started again here.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = with(
        state,
        setOf(
            Effects.SubscribeToDateUpdates,
            Effects.SubscribeToInputs,
        )
    )

    /**
     * Only user clicks notify the calendar; DateChanged comes from DateUpdates and emits nothing.
     * OnMonthChanged notifies the listener on every message, even if the month equals
     * visibleMonth.
     */
    fun update(
        msg: Msg,
        state: State,
    ): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnDayClicked -> with(
            state.copy(
                selectedDate = msg.date,
                isTodayEnabled = isTodayEnabled(state.shopZone, msg.date)
            ),
            Effects.NotifyCalendar(msg.date)
        )
        is Msg.DateChanged -> with(
            state.copy(
                selectedDate = msg.date,
                isTodayEnabled = isTodayEnabled(state.shopZone, msg.date)
            ),
            noEffects()
        )
        is Msg.OnTodayClicked -> {
            // Today is read fresh from the shop zone, so the button is disabled without calling
            // isTodayEnabled.
            val date = LocalDate.now(state.shopZone)
            with(
                state.copy(
                    selectedDate = date,
                    isTodayEnabled = false
                ),
                Effects.NotifyCalendar(date)
            )
        }
        is Msg.OnMonthChanged -> with(
            state.copy(visibleMonth = msg.month),
            Effects.NotifyMonthChanged(msg.month)
        )
        is Msg.HandleInput -> handleInput(state, msg.input)
    }

    /**
     * ForceCurrentMonth keeps the State and resends the stored visibleMonth to the listener.
     */
    private fun handleInput(
        state: State,
        input: Input
    ): Upd<State, Msg, Deps> = when (input) {
        is Input.ForceCurrentMonth -> with(state, Effects.NotifyMonthChanged(state.visibleMonth))
    }

    // The "today" button is enabled only while another date is selected
    private fun isTodayEnabled(
        shopZone: ZoneId,
        selectedDate: LocalDate
    ) = LocalDate.now(shopZone) != selectedDate

    object Effects {

        object SubscribeToDateUpdates : Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.calendarDatePickerUpdates.map { Msg.DateChanged(it) }
        })

        /**
         * daysDiff counts from ShopDateTime.now(), not from shopZone; with today 10 March and a
         * date of 7 March it is -3. The analytics event is tracked before the date is emitted.
         */
        data class NotifyCalendar(
            private val date: LocalDate
        ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            val daysFromToday = ChronoUnit.DAYS.between(
                ShopDateTime.now().toLocalDate(), date
            ).toInt()
            deps.analyticsService.track(" Calendar date clicked", mapOf("daysDiff" to daysFromToday))
            deps.calendarDateUpdates.emit(date)
        })

        /**
         * This is not a data class, so two instances for the same month compare unequal.
         */
        class NotifyMonthChanged(
            month: YearMonth
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.monthChangeListener.handleMonthChange(month)
        })

        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.inputs.map { Msg.HandleInput(it) }
        })
    }

    sealed class Input {
        object ForceCurrentMonth : Input()
    }

    /**
     * These flows use the default settings, with no replay and no buffer: emit waits for active
     * collectors and drops the value when there are none.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    class DateUpdates : MutableSharedFlow<LocalDate> by MutableSharedFlow()

}
