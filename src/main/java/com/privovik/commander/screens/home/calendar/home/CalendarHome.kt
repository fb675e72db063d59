/*
 * Drives the calendar home screen as a model-update loop. init builds the first State and starts
 * two subscriptions, update turns each Msg into a new State plus effects, and the effects act on
 * the injected dependencies. Whether the date picker is open is kept as a one-shot Event holding
 * Show or Hide, and back and picker clicks branch on it. Date streams from the calendar and the
 * picker come back in as DateChanged, while other effects force a month onto a widget or navigate
 * through the router.
 */
package com.privovik.commander.screens.home.calendar.home

import android.os.Parcelable

import com.privovik.commander.R
import com.privovik.commander.android.app.FeatureToggles
import com.privovik.commander.android.app.isOn
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker
import com.privovik.common.event.Event
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import com.kizitonwose.calendarview.utils.yearMonth

import java.time.LocalDate
import java.time.YearMonth

import javax.inject.Inject

import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object CalendarHome {
    /**
     * Collaborators handed to every effect; the update functions never touch them, so all side
     * effects go through Effects.
     */
    class Dependencies @Inject constructor(
        val barber: UserBarber,
        val configProvider: ConfigProvider,
        val globalErrorManager: GlobalErrorManager,
        val router: Router,
        val dateUpdates: Calendar.DateUpdates,
        val calendarDatePickerUpdates: CalendarDatePicker.DateUpdates,
        val calendarInputs: Calendar.Inputs,
        val datePickerInputs: CalendarDatePicker.Inputs,
        val appsRedirectionManager: AppsRedirectionManager
    )

    sealed class Output {

    }

    /**
     * datePickerEvent stays null until the first picker action, and null is handled the same as
     * Hide.
     */
    data class State(
        val currentDate: LocalDate,
        val currentMonth: Text.LocalDateText,
        val currentTab: CalendarTab,
        val showThreeDaysCalendar: Boolean,
        val datePickerEvent: Event<DatePickerEvent>?
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnSwitchToOldCommanderClicked : Msg()
        object ViewReady : Msg()
        object SelectOneDay : Msg()
        object SelectMultipleDays : Msg()
        object OnDatePickerClicked : Msg()
        object OnHideDatePickerClicked : Msg()
        data class MonthChanged(val month: YearMonth) : Msg()
        data class DateChanged(val date: LocalDate) : Msg()
    }

    enum class CalendarTab {
        ONE_DAY,
        MULTIPLE_DAYS
    }

    /**
     * currentDate comes from the system default zone, while the month label uses the shop's zone,
     * so near midnight the two can name different days. The three-day flag is read once here and
     * never changes afterwards.
     */
    fun init(dependencies: Dependencies): Upd<State, Msg, Dependencies> = with(
        State(
            currentDate = LocalDate.now(),
            currentMonth = LocalDate.now(dependencies.barber.shop.zoneId).yearMonth.toText(),
            currentTab = CalendarTab.ONE_DAY,
            showThreeDaysCalendar = FeatureToggles.ThreeDayCalendar.isOn(dependencies.configProvider),
            datePickerEvent = null
        ),
        setOf(
            Effects.SubscribeToDateUpdates,
            Effects.SubscribeToDatePickerUpdates
        )
    )

    /**
     * Tab switches and month changes only copy state. DateChanged, which can come from either
     * subscribed stream, also sets Hide, so picking a date closes the picker.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Dependencies> = when (msg) {
        Msg.OnBackClicked -> handleBackClick(state)
        Msg.OnHideDatePickerClicked -> handleHideDatePickedClick(state)
        Msg.OnDatePickerClicked -> handleDatePickerClick(state)
        Msg.OnSwitchToOldCommanderClicked -> with(
            state,
            Effects.OpenOldCommanderApp
        )
        Msg.ViewReady -> with(
            state,
            Effects.ShowWhatsNewIfNeeded
        )
        Msg.SelectMultipleDays -> with(
            state.copy(currentTab = CalendarTab.MULTIPLE_DAYS),
            noEffects()
        )
        Msg.SelectOneDay -> with(
            state.copy(currentTab = CalendarTab.ONE_DAY),
            noEffects()
        )
        is Msg.DateChanged -> with(
            state.copy(
                currentDate = msg.date,
                datePickerEvent = Event<DatePickerEvent>(DatePickerEvent.Hide)
            ),
            noEffects()
        )
        is Msg.MonthChanged -> with(
            state.copy(currentMonth = msg.month.toText()),
            noEffects()
        )
    }

    /**
     * peekContent reads the event without consuming it, so a Show the view has already handled
     * still counts as open. With the picker open, back only hides it; otherwise the screen exits
     * through the router.
     */
    private fun handleBackClick(state: State): Upd<State, Msg, Dependencies> = if (state.datePickerEvent?.peekContent() == DatePickerEvent.Show) {
        handleHideDatePickedClick(state)
    } else {
        with(
            state,
            NavigationEffects.Exit { router }
        )
    }

    /**
     * Hiding also forces the calendar to its current month, so the calendar lines up again after
     * browsing in the picker.
     */
    private fun handleHideDatePickedClick(state: State): Upd<State, Msg, Dependencies> = with(
        state.copy(datePickerEvent = Event<DatePickerEvent>(DatePickerEvent.Hide)),
        Effects.ForceCalendarMonth
    )

    /**
     * Works as a toggle. Show becomes Hide with the calendar forced to its month. Hide or null
     * becomes Show with the picker forced to its month.
     */
    private fun handleDatePickerClick(state: State): Upd<State, Msg, Dependencies> = if (state.datePickerEvent?.peekContent() == DatePickerEvent.Show) {
        with(
            state.copy(datePickerEvent = Event<DatePickerEvent>(DatePickerEvent.Hide)),
            Effects.ForceCalendarMonth
        )
    } else {
        with(
            state.copy(datePickerEvent = Event<DatePickerEvent>(DatePickerEvent.Show)),
            Effects.ForceDatePickerMonth
        )
    }

    /**
     * Wraps the month as text with the full month format resource; formatting happens wherever the
     * Text is resolved.
     */
    private fun YearMonth.toText() = Text.LocalDateText(
        this,
        R.string.date_month_full_format
    )

    /**
     * Parcelable, so the event can be written into a Parcel alongside saved UI state.
     */
    sealed class DatePickerEvent : Parcelable {
        @Parcelize
        object Show : DatePickerEvent()
        @Parcelize
        object Hide : DatePickerEvent()

    }

    object Effects {
        /**
         * Both subscriptions emit the same DateChanged, so update cannot tell whether the calendar
         * or the picker sent a date.
         */
        object SubscribeToDateUpdates : Effekt<Dependencies, Msg> by Effekt.flow({ dependencies ->
            dependencies.dateUpdates.map { Msg.DateChanged(it) }
        })

        object SubscribeToDatePickerUpdates : Effekt<Dependencies, Msg> by Effekt.flow({ dependencies ->
            dependencies.calendarDatePickerUpdates.map { Msg.DateChanged(it) }
        })

        /**
         * Idle effects run on the main thread and send no Msg back; they only push an input to the
         * widget.
         */
        object ForceCalendarMonth : Effekt<Dependencies, Msg> by Effekt.onMain.idle({ dependencies ->
            dependencies.calendarInputs.emit(Calendar.Input.ForceCurrentMonth)
        })

        object ForceDatePickerMonth : Effekt<Dependencies, Msg> by Effekt.onMain.idle({ dependencies ->
            dependencies.datePickerInputs.emit(CalendarDatePicker.Input.ForceCurrentMonth)
        })

        /**
         * whatsNewShown is called only after navigation, so the screen is marked as seen just when
         * it was actually opened.
         */
        object ShowWhatsNewIfNeeded : Effekt<Dependencies, Msg> by Effekt.onMain.idle({ dependencies ->
            if (dependencies.appsRedirectionManager.shouldShowWhatsNew()) {
                dependencies.router.navigateTo(Screens.whatsNew())
                dependencies.appsRedirectionManager.whatsNewShown()
            }
        })

        /**
         * The old-app choice is recorded first. newRootScreen then replaces the whole back stack,
         * so this screen cannot be returned to.
         */
        object OpenOldCommanderApp : Effekt<Dependencies, Msg> by Effekt.onMain.idle({ dependencies ->
            dependencies.appsRedirectionManager.useOldApp()
            dependencies.router.newRootScreen(Screens.OldCommander.main())
        })
    }
}
