/*
 * Runs a client's appointments screen as a model-update loop: init builds the first State and
 * starts two effects, update turns each Msg into a new State plus effects, and the Effects perform
 * loads, navigation and parent notifications through Deps. Initial data comes from two repository
 * streams: the first few upcoming appointments and all past ones. The streams are zipped into
 * repeated InitialAppointmentsLce messages, so cached and fresh results replace each other in
 * State. A show-all click fetches the remaining upcoming appointments once and appends them.
 * Choosing a filter date rebuilds pastFiltered locally from past. State is Parcelable by hand, so
 * its write and read order must stay in step.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.Filter
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.mapOn
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

object ClientAppointments {

    /**
     * Page size of the first upcoming query, skip count of the follow-up query and threshold for
     * the show-all control; changing it moves all three together.
     */
    const val INITIAL_UPCOMING_COUNT = 3

    /**
     * Captures the shop time once; that instant becomes State.now and is reused by every later
     * load, including retries, so the upcoming/past boundary stays fixed while the screen lives.
     */
    fun init(barber: UserBarber): Upd<State, Msg, Deps> {
        val now = ShopDateTime.now()
        return State(
            now = now,
            barber = barber,
            upcoming = listOf(),
            past = listOf(),
            allUpcomingState = AllUpcomingState.EMPTY,
            from = null,
            to = null,
            pastFiltered = listOf(),
            isFiltersShown = false,
            isError = false,
            loading = Loading.EMPTY_CACHE,
        ) with setOf(
            Effects.LoadInitialAppointments(now),
            Effects.SubscribeToBarberUpdates
        )
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {

            is Msg.BarberUpdated -> {
                state.copy(barber = msg.barber) with noEffects()
            }

            is Msg.InitialAppointmentsLce -> {
                // The first branch receives the upcoming and past lists; the show-all control
                // becomes COLLAPSED only on a settled result with at least INITIAL_UPCOMING_COUNT
                // upcoming items. For example, 3 items still loading gives EMPTY, 3 settled gives
                // COLLAPSED, and 2 settled gives EMPTY because the limited query returned
                // everything there is.
                msg.lce.mapOn(
                    { (upcoming, past) ->
                        val allUpcomingState =
                            if (upcoming.size >= INITIAL_UPCOMING_COUNT && !msg.lce.isLoading) {
                                AllUpcomingState.COLLAPSED
                            } else {
                                AllUpcomingState.EMPTY
                            }
                        // While either stream is loading, EMPTY_CACHE is kept only when both lists
                        // are missing or empty, and CACHE is chosen once either has items; for
                        // example, 0 upcoming and 2 past gives CACHE. Once nothing is loading the
                        // result is NONE.
                        val loading = when {
                            msg.lce.isLoading -> {
                                val currentData = msg.lce.content
                                if (currentData?.first.isNullOrEmpty()) {
                                    if (currentData?.second.isNullOrEmpty()) {
                                        if (!msg.lce.isLoading) Loading.NONE else Loading.EMPTY_CACHE
                                    } else {
                                        Loading.CACHE
                                    }
                                } else {
                                    Loading.CACHE
                                }
                            }
                            else -> {
                                if (!msg.lce.isLoading) Loading.NONE else Loading.EMPTY_CACHE
                            }
                        }
                        state.copy(
                            loading = loading,
                            upcoming = upcoming,
                            allUpcomingState = allUpcomingState,
                            past = past
                        ) with noEffects()
                    },
                    {
                        // Stops the loading state and raises isError; OnRetryClicked clears both
                        // and restarts the load.
                        state.copy(loading = Loading.NONE, isError = true) with noEffects()
                    }
                )
            }

            is Msg.AllUpcomingAppointmentsResult -> {
                when (val result = msg.result) {
                    is Try.Success -> {
                        // The fetched page skips the first INITIAL_UPCOMING_COUNT items, so
                        // appending it keeps upcoming in ascending time order. An empty page means
                        // nothing more exists, so the control becomes EMPTY and later clicks are
                        // ignored.
                        state.copy(
                            upcoming = state.upcoming + result.value,
                            allUpcomingState = if (result.value.isEmpty()) {
                                AllUpcomingState.EMPTY
                            } else {
                                AllUpcomingState.EXPANDED
                            }
                        ) with noEffects()
                    }
                    is Try.Failure -> {
                        // On failure the control goes back to COLLAPSED while upcoming still holds
                        // only its first page, so the next show-all click fetches again.
                        val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                        // Runs the error effect with the global error manager taken from the screen deps
                        state.copy(
                            allUpcomingState = AllUpcomingState.COLLAPSED
                        ) with Effekt { deps: Deps ->
                            showError.run(this, deps.globalErrorManager)
                            null
                        }
                    }
                }
            }

            is Msg.OnFilterClicked -> {
                state.copy(isFiltersShown = !state.isFiltersShown) with noEffects()
            }

            is Msg.OnFromDateChosen -> {
                handleFilterFrom(msg.date, state)
            }

            is Msg.OnToDateChosen -> {
                handleFilterTo(msg.date, state)
            }

            is Msg.OnAppointmentClicked -> {
                // The output is built from Deps, so the appointment handed to the parent carries
                // the Client this screen was opened for, replacing whatever client it held.
                state with Effects.NotifyParent { deps ->
                    Output.NavigateToAppointmentsFlow(msg.appointment.copy(client = deps.client))
                }
            }

            is Msg.OnShowAllUpcomingClicked -> {
                handleShowAllUpcomingClick(state)
            }

            is Msg.OnAddAppointmentClicked -> {
                state with Effects.NavigateToCreateAppointment()
            }

            is Msg.OnBackClicked -> {
                state with NavigationEffects.Exit { router }
            }

            is Msg.OnRetryClicked -> {
                // Retries with the original now rather than the current time, so the split between
                // past and upcoming matches the first attempt.
                state.copy(
                    isError = false,
                    loading = Loading.EMPTY_CACHE
                ) with Effects.LoadInitialAppointments(state.now)
            }
        }

    /**
     * Treats the click as a toggle over AllUpcomingState. Only COLLAPSED with no more than
     * INITIAL_UPCOMING_COUNT items starts a fetch. Once the rest has been appended, so the size is
     * above the count, collapsing and expanding again reuses it without a request. EMPTY and
     * LOADING ignore the click, the latter so repeated taps start no second fetch.
     */
    private fun handleShowAllUpcomingClick(state: State): Upd<State, Msg, Deps> {
        return when (state.allUpcomingState) {
            AllUpcomingState.EMPTY -> {
                state with noEffects()
            }
            AllUpcomingState.EXPANDED -> {
                state.copy(allUpcomingState = AllUpcomingState.COLLAPSED) with noEffects()
            }
            AllUpcomingState.COLLAPSED -> {
                if (state.upcoming.size <= INITIAL_UPCOMING_COUNT) {
                    state.copy(
                        allUpcomingState = AllUpcomingState.LOADING
                    ) with Effects.LoadAllUpcomingAppointments(state.now)
                } else {
                    state.copy(
                        allUpcomingState = AllUpcomingState.EXPANDED
                    ) with noEffects()
                }
            }
            AllUpcomingState.LOADING -> {
                state with noEffects()
            }
        }
    }

    /**
     * Always filters the full past list, never the previous filtered result, and keeps
     * appointments between to and from inclusive. If the chosen to is later than from, the result
     * is empty.
     */
    private fun handleFilterTo(date: LocalDate, state: State): Upd<State, Msg, Deps> {
        // `past` is sorted newest first, so first() is the latest past appointment. It is only
        // used when no `from` was chosen; with no past appointments `now` stands in.
        val from = state.from ?: state.past.firstOrNull()?.dateTime ?: state.now
        // `to` is the earlier bound, so LocalTime.MIN makes it start at midnight of the chosen day
        // in the shop's zone.
        val to = ShopDateTime.of(date, LocalTime.MIN, state.shopZoneId)
        return state.copy(
            to = to,
            pastFiltered = state.past
                .to(to)
                .from(from)
        ) with noEffects()
    }

    /**
     * Mirrors handleFilterTo: choosing day D with no to set keeps everything from the earliest
     * past appointment up to the end of D.
     */
    private fun handleFilterFrom(date: LocalDate, state: State): Upd<State, Msg, Deps> {
        // `past` is sorted newest first, so last() is the earliest past appointment. It is only
        // used when no `to` was chosen; with no past appointments `now` stands in.
        val to = state.to ?: state.past.lastOrNull()?.dateTime ?: state.now
        // `from` is the later bound, so LocalTime.MAX makes it cover the whole chosen day in the
        // shop's zone.
        val from = ShopDateTime.of(date, LocalTime.MAX, state.shopZoneId)
        return state.copy(
            from = from,
            pastFiltered = state.past
                .to(to)
                .from(from)
        ) with noEffects()
    }

    /**
     * Keeps appointments at or before date; since from is the upper bound, this trims the late
     * end.
     */
    private fun List<Appointment>.from(date: ShopDateTime): List<Appointment> = filter {
        it.dateTime <= date
    }

    /**
     * Keeps appointments at or after date, trimming the early end.
     */
    private fun List<Appointment>.to(date: ShopDateTime): List<Appointment> = filter {
        it.dateTime >= date
    }

    /**
     * now is the fixed instant from init. upcoming holds the first page plus any appended rest,
     * and past is newest first. pastFiltered is rebuilt only when a filter date is chosen.
     */
    data class State(
        val now: ShopDateTime,
        val barber: UserBarber,
        val upcoming: List<Appointment>,
        val past: List<Appointment>,
        val allUpcomingState: AllUpcomingState,
        val from: ShopDateTime?,
        val to: ShopDateTime?,
        val pastFiltered: List<Appointment>,
        val isFiltersShown: Boolean,
        val loading: Loading,
        val isError: Boolean
    ) : Parcelable {

        /**
         * These three values are derived from barber rather than stored, so a BarberUpdated
         * message changes them and they are never written to the parcel.
         */
        val shopZoneId: ZoneId
            get() = barber.shop.zoneId

        /**
         * A missing shop setting counts as not requiring a waiver.
         */
        val shopRequiresWaiver: Boolean
            get() = barber.shop.requiresWaiver ?: false

        val isAppointmentDetailsAvailable: Boolean
            get() = barber.permissions.appointments.view

        /**
         * Field order here must match createFromParcel exactly. Each list is written as its size
         * followed by its items, enums as their names and booleans as 0 or 1. The three times go
         * through writeSerializable, which requires ShopDateTime to be Serializable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(now)
            barber.writeToParcel(parcel, flags)
            parcel.writeInt(upcoming.size)
            for (item in upcoming) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeInt(past.size)
            for (item in past) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeString(allUpcomingState.name)
            parcel.writeSerializable(from)
            parcel.writeSerializable(to)
            parcel.writeInt(pastFiltered.size)
            for (item in pastFiltered) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isFiltersShown) 1 else 0)
            parcel.writeString(loading.name)
            parcel.writeInt(if (isError) 1 else 0)
        }

        /**
         * Zero means the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads fields in the order writeToParcel wrote them. valueOf throws if a
                    // stored name matches no enum constant, and !! fails on a null string.
                    return State(
                        now = parcel.readSerializable() as ShopDateTime,
                        barber = UserBarber.CREATOR.createFromParcel(parcel),
                        upcoming = mutableListOf<Appointment>().apply {
                            val size = parcel.readInt()
                            for (i in (0 until size)) {
                                add(Appointment.CREATOR.createFromParcel(parcel))
                            }
                        },
                        past = mutableListOf<Appointment>().apply {
                            val size = parcel.readInt()
                            for (i in (0 until size)) {
                                add(Appointment.CREATOR.createFromParcel(parcel))
                            }
                        },
                        allUpcomingState = AllUpcomingState.valueOf(parcel.readString()!!),
                        from = parcel.readSerializable() as ShopDateTime?,
                        to = parcel.readSerializable() as ShopDateTime?,
                        pastFiltered = mutableListOf<Appointment>().apply {
                            val size = parcel.readInt()
                            for (i in (0 until size)) {
                                add(Appointment.CREATOR.createFromParcel(parcel))
                            }
                        },
                        isFiltersShown = parcel.readInt() != 0,
                        loading = Loading.valueOf(parcel.readString()!!),
                        isError = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * EMPTY means there is nothing more to expand, and LOADING means the rest is being fetched.
     * COLLAPSED and EXPANDED stand for the collapsed and expanded list; update and
     * handleShowAllUpcomingClick drive the moves between them.
     */
    enum class AllUpcomingState {
        EMPTY,
        LOADING,
        EXPANDED,
        COLLAPSED,
    }

    enum class Loading {

        // Data is fully loaded
        NONE,

        // There is no cached data and it is loading from server
        EMPTY_CACHE,

        // Old data is visible but new data is loading from server
        CACHE
    }

    sealed class Msg {

        /**
         * The pair holds the upcoming list first and the past list second; one message arrives per
         * zipped emission of LoadInitialAppointments.
         */
        class InitialAppointmentsLce(
            val lce: Lce<Pair<List<Appointment>, List<Appointment>>>
        ) : Msg()

        class AllUpcomingAppointmentsResult(val result: Try<List<Appointment>>) : Msg()

        class OnToDateChosen(val date: LocalDate) : Msg()

        class OnAppointmentClicked(val appointment: Appointment) : Msg()

        class OnFromDateChosen(val date: LocalDate) : Msg()

        object OnRetryClicked : Msg()

        object OnFilterClicked : Msg()

        object OnShowAllUpcomingClicked : Msg()

        object OnAddAppointmentClicked : Msg()

        object OnBackClicked : Msg()

        /**
         * Produced by SubscribeToBarberUpdates for each barber emission.
         */
        data class BarberUpdated(val barber: UserBarber) : Msg()
    }

    object Effects {

        /**
         * Takes a function of Deps rather than a ready Output, so the output can include values
         * such as the client that only Deps holds; the result goes to parentListener.handle.
         */
        class NotifyParent(
            createOutput: (Deps) -> ClientAppointments.Output
        ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps: Deps ->
            deps.parentListener.handle(createOutput(deps))
        })

        /**
         * The upcoming query asks for the INITIAL_UPCOMING_COUNT soonest appointments after now in
         * ascending order. The past query has no limit and sorts newest first, the order the
         * filter handlers rely on.
         */
        data class LoadInitialAppointments(
            private val now: ShopDateTime
        ) : Effekt<Deps, Msg> by Effekt.flow({ deps: Deps ->
            val utcNow = now.toUtcDateTime()
            // The allUpcomingState check and the Skip in LoadAllUpcomingAppointments both assume
            // the first page holds INITIAL_UPCOMING_COUNT items.
            val upcomingFlow = deps.appointmentsRepository.getClientAppointments(
                barberId = deps.barber.id,
                customerId = deps.client.id,
                filters = setOf(
                    Filter.DateTimeAfter(utcNow),
                    Filter.Limit(INITIAL_UPCOMING_COUNT),
                    Filter.Sort.DateTime(order = Filter.Sort.Order.ASC),
                )
            )
            val pastFlow = deps.appointmentsRepository.getClientAppointments(
                barberId = deps.barber.id,
                customerId = deps.client.id,
                filters = setOf(
                    Filter.DateTimeBefore(utcNow),
                    Filter.Sort.DateTime(order = Filter.Sort.Order.DESC),
                )
            )
            // zip pairs the nth emission of each flow and stops when either flow ends, so both
            // sources advance together. The merged Lce takes the first error found, turns missing
            // content into empty lists and stays loading while either side is.
            upcomingFlow.zip(pastFlow) { upcoming, past ->
                val error = upcoming.error ?: past.error
                val upcomingContent = upcoming.content ?: listOf()
                val pastContent = past.content ?: listOf()
                val isLoading = upcoming.isLoading || past.isLoading
                Msg.InitialAppointmentsLce(
                    Lce(error, upcomingContent to pastContent, isLoading)
                )
            }
        })

        /**
         * Fetches once, skipping the INITIAL_UPCOMING_COUNT items already loaded. It receives the
         * same now as the initial load, so the skip lines up with that first page. The Try result
         * reaches update as AllUpcomingAppointmentsResult.
         */
        data class LoadAllUpcomingAppointments(
            private val now: ShopDateTime
        ) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.AllUpcomingAppointmentsResult(
                deps.appointmentsRepository.fetchClientAppointments(
                    barberId = deps.barber.id,
                    customerId = deps.client.id,
                    filters = setOf(
                        Filter.DateTimeAfter(now.toUtcDateTime()),
                        Filter.Skip(INITIAL_UPCOMING_COUNT),
                        Filter.Sort.DateTime(order = Filter.Sort.Order.ASC),
                    )
                )
            )
        })

        /**
         * Opens the booking screen set up to create an appointment for this screen's client.
         */
        class NavigateToCreateAppointment : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps: Deps ->
            deps.router.navigateTo(
                Screens.Booking.createAppointment(
                    BookingArgs.CreateForClient(client = deps.client)
                )
            )
        })

        /**
         * Maps each current-barber emission to BarberUpdated for as long as the flow keeps
         * running.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({ deps: Deps ->
            deps.currentBarberManager.currentBarberUpdates.map(Msg::BarberUpdated)
        })
    }

    /**
     * The repository queries read barber.id from here, not from State.barber, so a BarberUpdated
     * message does not change which barber the loads use.
     */
    class Deps @Inject constructor(
        val client: Client,
        val barber: UserBarber,
        val appointmentsRepository: AppointmentsRepository,
        val parentListener: ParentListener,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val currentBarberManager: CurrentBarberManager,
    )

    /**
     * Receives this screen's outputs; NotifyParent is its only caller in this code.
     */
    interface ParentListener {
        fun handle(output: Output)
    }

    sealed class Output {
        class NavigateToAppointmentsFlow(
            val appointment: Appointment
        ) : Output()
    }
}
