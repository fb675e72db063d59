/*
 * Drives a screen for booking a new appointment or changing an existing one, in an
 * update-and-effects style: Logic.initialUpdate builds the first State from BookingArgs and the
 * barber's settings, and Logic.update maps each Msg to a new State plus a set of Effekt values.
 * Effects run with a coroutine scope and the injected Deps to load availability, create an
 * appointment, save notes, navigate, or emit appointment notifications, and their results are
 * handled through the AvailabilityLoaded, AppointmentCreateResult and AppointmentUpdatedResult
 * messages. The duration held in State decides which availability is requested, and
 * calendarDaysRequest marks the duration whose response is still expected. isProcessing stays set
 * from submit until a result message arrives, and handleCreateClick ignores clicks while it is
 * set.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.R
import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.base.NotificationEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.analytics.Events
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.commander.data.features.barbers.Time
import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotes
import com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotes
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.booking_flow.creating.data.CalendarDaysRequest
import com.privovik.commander.screens.booking_flow.creating.data.CalendarDaysResult
import com.privovik.commander.screens.booking_flow.creating.data.CreateAppointmentDataMapper
import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotItem
import com.privovik.commander.screens.booking_flow.creating.data.TimeSlotsState
import com.privovik.commander.screens.booking_flow.creating.widget.CalendarMode
import com.privovik.commander.screens.booking_flow.creating.widget.SquireCalendarDay
import com.privovik.commander.screens.booking_flow.data.ConfirmationMessage
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment
import com.privovik.commander.screens.booking_flow.modify.data.AppointmentModifiedData
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService
import com.privovik.common.Const
import com.privovik.common.data.service.Service
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.LocalDateRange
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

object CreateAppointment {

    private const val DAYS_IN_ONE_REQUEST = 30L
    /**
     * Sets how far back the calendar reaches: initialUpdate puts firstAvailableDate at today minus
     * these days, so today June 10 gives June 3, and that date is the lower bound passed to
     * getDaysRange.
     */
    private const val AVAILABLE_DAYS_IN_THE_PAST = 7L
    /**
     * Upper limit for the increase button only, 600 minutes; duration taken from selected services
     * or from a modified appointment is not checked against it.
     */
    private const val SERVICES_DURATION_MAX_IN_MINUTES = 10 * 60

    /**
     * Dependencies the effects receive at run time; the `{ router }` style lambdas and
     * adaptIdle(Deps::...) calls in Logic select a member from this object.
     */
    class Deps @Inject constructor(
        val args: BookingArgs,
        val barber: UserBarber,
        val barberRepository: BarberRepository,
        val clientsRepository: ClientsRepository,
        val appointmentsRepository: AppointmentsRepository,
        val globalErrorManager: GlobalErrorManager,
        val router: Router,
        val appointmentsUpdateReceiver: AppointmentsUpdateReceiver,
        val topNotificationManager: TopNotificationManager
    )

    /**
     * Choices handed to the frequency picker together with the current selection when the
     * frequency section is clicked.
     */
    private val availableFrequencies = listOf(
        SelectFrequency.Item.DEFAULT,
        SelectFrequency.Item.WEEKLY,
        SelectFrequency.Item.TWO_WEEKS,
        SelectFrequency.Item.THREE_WEEKS,
        SelectFrequency.Item.FOUR_WEEKS,
        SelectFrequency.Item.FIVE_WEEKS,
        SelectFrequency.Item.SIX_WEEKS,
        SelectFrequency.Item.EIGHT_WEEKS,
    )

    /**
     * Adds the whole minutes of each service's duration, so 30 and 45 minute services give 75 and
     * an empty list gives 0; any seconds are dropped by toMinutes.
     */
    private fun List<Service>.getDuration(): Int {
        return sumOf { it.duration.toMinutes().toInt() }
    }

    /**
     * Covers user actions on this screen, outputs of the child screens it opens, and the results
     * of its own asynchronous effects.
     */
    sealed class Msg {
        /**
         * The id is matched against the fixed string ids in handleSectionClick; the same field in
         * OnRemoveNotesClicked goes to handleRemoveNotesClick.
         */
        data class OnSectionClicked(val id: String) : Msg()
        object OnBackClicked : Msg()
        data class ClientSelected(val client: Client) : Msg()
        data class ServicesSelected(val services: List<Service>) : Msg()
        object OnCreateClicked : Msg()
        data class OnNotifyClicked(val isChecked: Boolean) : Msg()
        data class FrequencySelected(val frequency: SelectFrequency.Item) : Msg()
        object OnIncreaseDurationClicked : Msg()
        object OnDecreaseDurationClicked : Msg()
        data class OnMonthWasChanged(val month: YearMonth) : Msg()
        data class OnDateClicked(val date: LocalDate) : Msg()
        data class OnTimeSlotClicked(val item: TimeSlotItem) : Msg()
        object OnAnotherSlotClicked : Msg()
        object OnBookingConfirmed : Msg()
        object OnConfirmationDialogClosed : Msg()
        data class OnChangeCalendarMode(val mode: CalendarMode) : Msg()
        data class OnRemoveNotesClicked(val id: String) : Msg()

        data class ClientNotesOutput(val output: BookingClientNotes.Output) : Msg()
        data class AppointmentNotesOutput(val output: BookingAppointmentNotes.Output) : Msg()
        data class NewClientOutput(val output: NewClient.Output) : Msg()
        data class NewServiceOutput(val output: NewService.Output) : Msg()
        data class ModifyAppointmentOutput(val output: ModifyAppointment.Output) : Msg()
        /**
         * Carries the outcome of a LoadAvailableDaysAndTimeSlots request, including the services
         * duration it was made for, which handleAvailabilityLoaded compares with the pending
         * request.
         */
        data class AvailabilityLoaded(val result: Try<CalendarDaysResult>) : Msg()
        data class AppointmentUpdatedResult(val result: Try<Appointment>) : Msg()
        data class AppointmentCreateResult(val result: Try<Appointment>) : Msg()
    }

    object Effects {

        /**
         * Captures the duration in minutes and the date range at construction and passes them to
         * the scope extension in the opposite order, range first, then duration.
         */
        class LoadAvailableDaysAndTimeSlots(
            servicesDuration: Int,
            datesRange: LocalDateRange
        ) : Effekt<Deps, Msg> by Effekt.single({ scope: CoroutineScope, deps: Deps ->
            scope.loadAvailableDaysAndTimeSlotsEffect(deps, datesRange, servicesDuration)
        })

        /**
         * Holds the State given at construction, so the create call sees the values as they were
         * when the effect was built, not later changes.
         */
        class CreateAppointmentEffect(state: State) : Effekt<Deps, Msg> by Effekt.single({ scope: CoroutineScope, deps: Deps ->
            scope.createAppointmentEffect(deps, state)
        })

        /**
         * Each notes argument follows the convention set in handleModifyClick: null means that
         * notes field is unchanged, an empty string means it was removed.
         */
        class UpdateNotes(
            appointment: Appointment,
            appointmentNotes: String?,
            clientNotes: String?
        ) : Effekt<Deps, Msg> by Effekt.single({ scope: CoroutineScope, deps: Deps ->
            UpdateNotesEffect(clientNotes, appointmentNotes, appointment)(scope, deps)
        })

        /**
         * Runs on the main thread; a state with no services yet passes an empty list, along with
         * whether several services may be chosen.
         */
        data class NavigateToServices(val state: State) : Effekt<Deps, Msg>
                by Effekt.onMain.idle({ deps: Deps ->
                    deps.router.navigateTo(Screens.Booking.services(
                        state.services.orEmpty(),
                        state.allowMultipleServicesChoice
                    ))
                })

        /**
         * Emits the notification on the receiver's appointmentsUpdates; it is sent together with
         * the top notification and exit effects once a booking or change succeeds.
         */
        data class NotifyAppointmentUpdated(
            val notification: AppointmentsUpdateReceiver.AppointmentNotification
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.appointmentsUpdateReceiver.appointmentsUpdates.emit(notification)
        })
    }

    /**
     * duration and defaultIntervalInMinutes are minutes. availableDays and daysTimes only grow, as
     * each accepted load is merged in. A non-null calendarDaysRequest marks a pending load for
     * that duration. forceSave and confirmationMessage change from their defaults only after the
     * user confirms the booking dialog.
     */
    data class State(
        val bookingArgs: BookingArgs,
        val defaultIntervalInMinutes: Int = 0,
        val allowMultipleServicesChoice: Boolean = false,
        val availableDays: Set<SquireCalendarDay> = HashSet(),
        val daysTimes: Map<LocalDate, List<Time>> = HashMap(),
        val client: Client? = null,
        val services: List<Service>? = null,
        val duration: Int = 0,
        val frequency: SelectFrequency.Item = SelectFrequency.Item.DEFAULT,
        val firstAvailableDate: LocalDate,
        val selectedDate: LocalDate,
        val isCalendarExpanded: Boolean = false,
        val selectedTime: ShopDateTime? = null,
        val appointmentNotes: String? = null,
        val clientNotes: String? = null,
        val isNotify: Boolean = true,
        val forceSave: Boolean = false,
        val confirmationMessage: ConfirmationMessage = ConfirmationMessage.Ask,
        val isShowingConfirmationDialog: Boolean = false,
        val isProcessing: Boolean = false,
        val timeSlotsState: TimeSlotsState = TimeSlotsState(),
        val showSelectedPeriodSection: Boolean = false,
        val calendarDaysRequest: CalendarDaysRequest? = null,
        val screenTitle: Text = Text.ResText(R.string.appointment_booking_title),
        val buttonTitle: Text = Text.ResText(R.string.save_new_appointment)
    )

    /**
     * Holds the update functions; each one returns a new State together with effects and does not
     * run the effects itself.
     */
    object Logic {

        /**
         * True only when a client, services and a time slot are chosen and no create or update is
         * in flight.
         */
        fun  State.isReadyToProceed(): Boolean {
            return client != null && services != null && selectedTime != null && !isProcessing
        }

        /**
         * Builds the first State for each kind of BookingArgs; only Rebook and Modify start an
         * availability load here, because the other kinds have no services and so no duration to
         * query with.
         */
        fun initialUpdate(
            args: BookingArgs,
            barber: UserBarber
        ): Upd<State, Msg, Deps> {
            // Today is taken in the shop's time zone, so the default selected date follows the
            // shop, not the device.
            val now = LocalDate.now(barber.shop.zoneId)
            // The barber's booking interval becomes the step used by the duration increase and
            // decrease buttons.
            val initialState = State(
                bookingArgs = args,
                defaultIntervalInMinutes = barber.bookingInternalInMinutes.toMinutes().toInt(),
                allowMultipleServicesChoice = barber.allowMultipleServices,
                firstAvailableDate = now.minusDays(AVAILABLE_DAYS_IN_THE_PAST),
                selectedDate = now,
                buttonTitle = when (args) {
                    is BookingArgs.CreateAtTime,
                    is BookingArgs.CreateAtDate,
                    is BookingArgs.CreateForClient,
                    is BookingArgs.Idle,
                    is BookingArgs.Rebook -> Text.ResText(R.string.save_new_appointment)
                    is BookingArgs.Modify -> Text.ResText(R.string.save_appointment)
                }
            )
            return when (args) {
                is BookingArgs.CreateForClient -> {
                    // Client is preset; services, date and time are still to be picked.
                    initialState.copy(client = args.client) with setOf()
                }
                is BookingArgs.Idle -> {
                    initialState with setOf()
                }
                is BookingArgs.CreateAtTime -> {
                    // A tapped calendar slot presets the date, time and duration and keeps the
                    // selected period section visible; services stay null, so no load starts.
                    initialState.copy(
                        duration = args.duration.toMinutes().toInt(),
                        selectedDate = args.time.toLocalDate(),
                        selectedTime = args.time,
                        showSelectedPeriodSection = true
                    ) with setOf()
                }
                is BookingArgs.CreateAtDate -> {
                    initialState.copy(
                        selectedDate = args.date
                    ) with setOf()
                }
                is BookingArgs.Rebook -> {
                    // Services from the old appointment are converted using the shop currency, and
                    // the duration is the sum of their durations; selectedTime is not copied, so a
                    // new slot must be picked, and selectedDate stays today.
                    val services = args.appointment.services.map {
                        with(Appointment.Service) { it.toExtendedService(barber.shop.currency) }
                    }
                    val duration = services.getDuration()
                    val updatedState = initialState.copy(
                        client = args.appointment.client,
                        services = services,
                        duration = duration,
                        appointmentNotes = args.appointment.customerNotes,
                        clientNotes = args.appointment.client?.notes
                    )
                    // The range is built from today and firstAvailableDate, since a rebook keeps
                    // today as the selected date.
                    updatedState with setOf(
                        Effects.LoadAvailableDaysAndTimeSlots(
                            duration,
                            CreateAppointmentDataMapper.getDaysRange(
                                updatedState.selectedDate,
                                updatedState.firstAvailableDate,
                            )
                        )
                    )
                }
                is BookingArgs.Modify -> {
                    // Unlike Rebook, the duration comes from the appointment itself, so it can
                    // differ from the sum of its services.
                    val services = args.appointment.services
                        .map { with(Appointment.Service) { it.toExtendedService(barber.shop.currency) } }
                    val duration = args.appointment.duration
                    val date = args.appointment.dateTime.toLocalDate()

                    // The existing date and time are preselected and the screen title uses the
                    // client's full name; the notes fields start from the appointment's customer
                    // notes and the client's notes.
                    val updatedState = initialState.copy(
                        client = args.appointment.client,
                        services = services,
                        duration = duration,
                        selectedDate = date,
                        selectedTime = args.appointment.dateTime,
                        appointmentNotes = args.appointment.customerNotes,
                        clientNotes = args.appointment.client?.notes,
                        showSelectedPeriodSection = true,
                        screenTitle = Text.ResText(
                            R.string.appointment_with_client,
                            listOf(args.appointment.client!!.name.fullName)
                        )
                    )
                    // The range is centred on the appointment's own date rather than today, so its
                    // day is loaded even when it is far from today.
                    updatedState with setOf(
                        Effects.LoadAvailableDaysAndTimeSlots(
                            duration,
                            CreateAppointmentDataMapper.getDaysRange(
                                date,
                                updatedState.firstAvailableDate
                            )
                        )
                    )
                }
            }
        }

        /**
         * Dispatches each message; the longer cases are moved into the private handlers below.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
            return when (msg) {
                is Msg.OnSectionClicked -> {
                    handleSectionClick(state, msg.id)
                }
                is Msg.OnBackClicked -> {
                    // Leaves the screen without saving anything.
                    state with NavigationEffects.Exit { router }
                }
                is Msg.OnRemoveNotesClicked -> {
                    handleRemoveNotesClick(state, msg.id)
                }
                is Msg.OnChangeCalendarMode -> {
                    // The flag is flipped; the mode carried by the message is not read.
                    state.copy(
                        isCalendarExpanded = !state.isCalendarExpanded
                    ) with noEffects()
                }
                is Msg.OnMonthWasChanged -> {
                    // Loads the range for the scrolled-to month with the current duration, so the
                    // response matches any pending calendarDaysRequest and is merged in.
                    state with Effects.LoadAvailableDaysAndTimeSlots(
                        state.duration,
                        CreateAppointmentDataMapper.getRangeAfterMonthScroll(msg.month)
                    )
                }
                is Msg.OnTimeSlotClicked -> {
                    handleOnTimeSlotClicked(state, msg.item)
                }
                is Msg.OnDateClicked -> {
                    // Changing the date keeps selectedTime, even when it falls on another day. It
                    // clears isLoading and hides the selected period section.
                    state.copy(
                        selectedDate = msg.date,
                        timeSlotsState = state.timeSlotsState.copy(
                            isExpanding = state.timeSlotsState.isExpanding,
                            isLoading = false,
                            firstSelectedItem = state.timeSlotsState.firstSelectedItem
                        ),
                        showSelectedPeriodSection = false
                    ) with noEffects()
                }
                is Msg.FrequencySelected -> {
                    // Only stored in state; nothing else changes here.
                    state.copy(frequency = msg.frequency) with noEffects()
                }
                is Msg.ClientSelected -> {
                    // Picking a client also replaces clientNotes with that client's own notes,
                    // discarding any edited text, then pops the top screen.
                    state.copy(client = msg.client, clientNotes = msg.client.notes) with
                            NavigationEffects.Exit { router }
                }
                is Msg.AvailabilityLoaded -> {
                    handleAvailabilityLoaded(state, msg.result)
                }
                is Msg.ServicesSelected -> {
                    // The new total duration replaces the old one. The selected period section
                    // stays only if it was shown and the duration is unchanged: 60 to 90 minutes
                    // hides it. Availability is reloaded for the new duration without setting
                    // calendarDaysRequest.
                    val duration = msg.services.getDuration()
                    state.copy(
                        services = msg.services,
                        duration = duration,
                        showSelectedPeriodSection = shouldShowSelectedTimePeriodSection(state, duration)
                    ) with setOf(
                        NavigationEffects.Exit { router },
                        Effects.LoadAvailableDaysAndTimeSlots(
                            duration,
                            CreateAppointmentDataMapper.getDaysRange(
                                state.selectedDate,
                                state.firstAvailableDate,
                            )
                        )
                    )
                }
                is Msg.OnCreateClicked -> {
                    handleCreateClick(state)
                }
                is Msg.AppointmentCreateResult -> {
                    handleCreateResult(state, msg.result)
                }
                is Msg.OnNotifyClicked -> {
                    state.copy(
                        isNotify = msg.isChecked
                    ) with noEffects()
                }
                is Msg.OnDecreaseDurationClicked -> {
                    // Example with a 15 minute interval: 45 goes to 30, and 15 would give 0, which
                    // is below the interval, so the click is ignored and the duration never drops
                    // under one interval.
                    val time = state.duration - state.defaultIntervalInMinutes
                    if (time < state.defaultIntervalInMinutes) {
                        state with noEffects()
                    } else {
                        // Recording the requested duration makes handleAvailabilityLoaded drop
                        // responses still arriving for the previous duration; the slot list state
                        // is reset.
                        val request = CalendarDaysRequest(time)
                        state.copy(
                            duration = time,
                            timeSlotsState = TimeSlotsState(),
                            showSelectedPeriodSection = shouldShowSelectedTimePeriodSection(state, time),
                            calendarDaysRequest = request
                        ) with Effects.LoadAvailableDaysAndTimeSlots(
                            time,
                            CreateAppointmentDataMapper.getDaysRange(
                                state.selectedDate,
                                state.firstAvailableDate,
                            )
                        )
                    }
                }
                is Msg.OnIncreaseDurationClicked -> {
                    // Example with a 15 minute interval: 585 goes to 600, while 600 would give
                    // 615, above the 600 minute limit, so the click is ignored.
                    val newDuration = state.duration + state.defaultIntervalInMinutes
                    if (newDuration > SERVICES_DURATION_MAX_IN_MINUTES) {
                        state with noEffects()
                    } else {
                        val request = CalendarDaysRequest(newDuration)
                        state.copy(
                            duration = newDuration,
                            timeSlotsState = TimeSlotsState(),
                            showSelectedPeriodSection = shouldShowSelectedTimePeriodSection(state, newDuration),
                            calendarDaysRequest = request
                        ) with Effects.LoadAvailableDaysAndTimeSlots(
                            newDuration,
                            CreateAppointmentDataMapper.getDaysRange(
                                state.selectedDate,
                                state.firstAvailableDate,
                            )
                        )
                    }
                }
                is Msg.OnBookingConfirmed -> {
                    // Submits again with forceSave and a Yes confirmation; the earlier
                    // confirmation failure already cleared isProcessing, so handleCreateClick does
                    // not drop this click.
                    handleCreateClick(state.copy(
                        forceSave = true,
                        confirmationMessage = ConfirmationMessage.Yes,
                        isShowingConfirmationDialog = false
                    ))
                }
                is Msg.OnConfirmationDialogClosed -> {
                    // Only hides the dialog; the appointment is not submitted.
                    state.copy(isShowingConfirmationDialog = false) with noEffects()
                }
                is Msg.AppointmentUpdatedResult -> {
                    handleUpdateResult(state, msg.result)
                }
                is Msg.ModifyAppointmentOutput -> {
                    // The modify screen has already saved the change, so this screen only
                    // notifies, shows the top message and closes.
                    when (msg.output) {
                        is ModifyAppointment.Output.UpdateAppointment -> {
                            notifyAndCloseScreen(
                                state,
                                AppointmentsUpdateReceiver.AppointmentNotification(
                                    msg.output.appointment,
                                    AppointmentsUpdateReceiver.AppointmentNotification.Type.Changed
                                ),
                                Text.ResText(R.string.changed_appointment_notification)
                            )
                        }
                    }
                }
                is Msg.AppointmentNotesOutput -> {
                    // Blank text is stored as null, so "   " counts as no notes.
                    state.copy(appointmentNotes = msg.output.notes.takeIf { !it.isNullOrBlank() }) with
                            noEffects()
                }
                is Msg.ClientNotesOutput -> {
                    state.copy(clientNotes = msg.output.notes.takeIf { !it.isNullOrBlank() }) with
                            noEffects()
                }
                is Msg.OnAnotherSlotClicked -> {
                    // Hides the summary of the chosen period so the slot list is shown again.
                    state.copy(showSelectedPeriodSection = false) with noEffects()
                }
                is Msg.NewClientOutput -> {
                    handleNewClientOutput(state, msg.output)
                }
                is Msg.NewServiceOutput -> {
                    handleNewServiceOutput(state, msg.output.service)
                }
            }
        }

        /**
         * A newly created service replaces the whole services list; BackToRoot leaves the nested
         * creation screens and availability is reloaded for the service's duration.
         */
        private fun handleNewServiceOutput(
            state: State,
            service: Service
        ): Upd<State, Msg, Deps> {
            val duration = service.duration.toMinutes().toInt()
            return state.copy(
                services = listOf(service),
                duration = duration,
                showSelectedPeriodSection = shouldShowSelectedTimePeriodSection(state, duration)
            ) with setOf(
                NavigationEffects.BackToRoot { router },
                Effects.LoadAvailableDaysAndTimeSlots(
                    duration,
                    CreateAppointmentDataMapper.getDaysRange(
                        state.selectedDate,
                        state.firstAvailableDate,
                    )
                )
            )
        }

        /**
         * The created client is set without touching clientNotes, unlike a pick from the client
         * list.
         */
        private fun handleNewClientOutput(
            state: State,
            output: NewClient.Output
        ): Upd<State, Msg, Deps> {
            return when (output) {
                is NewClient.Output.ClientCreated -> {
                    state.copy(client = output.createdClient) with
                            NavigationEffects.BackToRoot { router }
                }
            }
        }

        /**
         * Only the two notes ids clear a field; any other id leaves the state as it is.
         */
        private fun handleRemoveNotesClick(
            state: State,
            id: String
        ): Upd<State, Msg, Deps> {
            return when (id) {
                "client_notes_id" -> state.copy(clientNotes = null)
                "appointment_notes_id" -> state.copy(appointmentNotes = null)
                else -> state
            } with noEffects()
        }

        /**
         * Each section has an id when empty and another when filled, and both open the same
         * screen; an unknown id yields an effect that does nothing.
         */
        private fun handleSectionClick(
            state: State,
            id: String
        ): Upd<State, Msg, Deps> {
            return when (id) {
                "client_id", "select_client_id" -> {
                    state with NavigationEffects.NavigateTo(Screens.Booking.selectClient()) { router }
                }
                "services_id", "select_service_id" -> {
                    state with Effects.NavigateToServices(state)
                }
                "add_appointment_notes_id", "appointment_notes_id" -> {
                    state with NavigationEffects.NavigateTo(
                        Screens.Booking.appointmentNotes(state.client?.name?.fullName, state.appointmentNotes)
                    ) { router }
                }
                "add_client_notes_id", "client_notes_id" -> {
                    state with NavigationEffects.NavigateTo(
                        Screens.Booking.clientNotes(state.client?.name?.fullName, state.clientNotes)
                    ) { router }
                }
                "frequency_id" -> {
                    state with NavigationEffects.NavigateTo(
                        Screens.Frequency.main(availableFrequencies, state.frequency)
                    ) { router }
                }
                else -> {
                    state with Effekt.idle { _: Deps -> }
                }
            }
        }

        /**
         * Failures show a general error; successes are merged into what earlier loads returned.
         */
        private fun handleAvailabilityLoaded(
            state: State,
            result: Try<CalendarDaysResult>
        ): Upd<State, Msg, Deps> {
            return when (result) {
                is Try.Failure -> {
                    val effect = GlobalErrorEffects.Show(Text.ResText(R.string.general_error))
                    state with effect.adaptIdle(Deps::globalErrorManager)
                }
                is Try.Success -> {
                    // Results loaded for an outdated services duration are dropped
                    if (state.calendarDaysRequest != null
                        && result.value.servicesDuration != state.calendarDaysRequest.servicesDuration
                    ) {
                        state with noEffects()
                    } else {
                        // Days are joined as a set union, and in the map merge the new times win
                        // for a date that is already present, so reloading a day with another
                        // duration replaces its slots.
                        val newDays = state.availableDays + result.value.availableDays
                        val newDaysTimes = state.daysTimes + result.value.times
                        // Clearing calendarDaysRequest means later responses of any duration are
                        // accepted again.
                        state.copy(
                            availableDays = newDays,
                            daysTimes = newDaysTimes,
                            timeSlotsState = state.timeSlotsState
                                .copy(
                                    isExpanding = state.timeSlotsState.isExpanding,
                                    isLoading = false,
                                    firstSelectedItem = state.timeSlotsState.firstSelectedItem
                                ),
                            calendarDaysRequest = null
                        ) with noEffects()
                    }
                }
            }
        }

        /**
         * The ShowAll item expands the slot list; any other item selects its time and collapses
         * the list.
         */
        private fun handleOnTimeSlotClicked(
            state: State,
            timeSlot: TimeSlotItem
        ): Upd<State, Msg, Deps> {
            return when (timeSlot.state) {
                is TimeSlotItem.State.ShowAll -> state.copy(
                    timeSlotsState = state.timeSlotsState.copy(
                        isExpanding = true,
                        firstSelectedItem = null
                    )
                ) with noEffects()
                else -> {
                    // Chooses the slot shown first in the collapsed list: the tapped slot after an
                    // expanded view, the current first item when the selected time is on the shown
                    // day, or else the first time loaded for the shown day, which needs a
                    // non-empty list in daysTimes for that date.
                    val firstSelected = when {
                        state.timeSlotsState.isExpanding -> timeSlot.date
                        state.selectedTime != null
                                && state.selectedDate == state.selectedTime.toLocalDate() -> {
                            state.timeSlotsState.firstSelectedItem
                        }
                        else -> state.daysTimes[state.selectedDate]!![0].time
                    }
                    val updatedTimeSlotsState = state.timeSlotsState.copy(
                        isExpanding = false,
                        firstSelectedItem = firstSelected
                    )
                    state.copy(selectedTime = timeSlot.date, timeSlotsState = updatedTimeSlotsState) with
                            noEffects()
                }
            }
        }

        /**
         * A confirmation request opens the dialog; other failures show a general error; success
         * tracks the booking and closes the screen.
         */
        private fun handleCreateResult(
            state: State,
            result: Try<Appointment>
        ): Upd<State, Msg, Deps> {
            return when (result) {
                is Try.Failure -> {
                    val error = result.error
                    // HTTP 406 asks the user to confirm the booking
                    if (error is SquireException.HttpException
                        && error.httpCode == Const.BE_CODE_NEED_CONFIRMATION_TO_BOOK
                    ) {
                        // forceSave and confirmationMessage are kept as they are, so
                        // OnBookingConfirmed can set them and submit again.
                        state.copy(isShowingConfirmationDialog = true, isProcessing = false) with noEffects()
                    } else {
                        // Resetting to Ask with forceSave off means the next attempt asks for
                        // confirmation again instead of forcing the save.
                        val updState = state.copy(
                            forceSave = false,
                            confirmationMessage = ConfirmationMessage.Ask,
                            isProcessing = false
                        )
                        val effect = GlobalErrorEffects.Show(Text.ResText(R.string.general_error))
                        updState with effect.adaptIdle(Deps::globalErrorManager)
                    }
                }
                is Try.Success -> {
                    // The event properties are the booked duration merged with the shared
                    // new-generation parameter map.
                    CommanderApp.analytics.track("Appointment booked",
                        mapOf("duration" to result.value.duration) + Events.NEW_GENERATION_PARAM
                    )
                    notifyAndCloseScreen(
                        state,
                        AppointmentsUpdateReceiver.AppointmentNotification(
                            result.value,
                            AppointmentsUpdateReceiver.AppointmentNotification.Type.Booked
                        ),
                        Text.ResText(R.string.booked_appointment_notification)
                    )
                }
            }
        }

        /**
         * Handles the notes-only update started in handleModifyClick; a failure shows the
         * exception's own message rather than a general one, and there is no confirmation step.
         */
        private fun handleUpdateResult(
            state: State,
            result: Try<Appointment>
        ): Upd<State, Msg, Deps> {
            return when (result) {
                is Try.Failure -> {
                    val updState = state.copy(isProcessing = false)
                    val effect = GlobalErrorEffects.Show(result.error.toErrorMessage())
                    updState with effect.adaptIdle(Deps::globalErrorManager)
                }
                is Try.Success -> {
                    CommanderApp.analytics.track(
                        "Appointment modified",
                        Events.NEW_GENERATION_PARAM
                    )
                    notifyAndCloseScreen(
                        state,
                        AppointmentsUpdateReceiver.AppointmentNotification(
                            result.value,
                            AppointmentsUpdateReceiver.AppointmentNotification.Type.Changed
                        ),
                        Text.ResText(R.string.changed_appointment_notification)
                    )
                }
            }
        }

        /**
         * Shared end of a successful booking or change: clears isProcessing and returns three
         * effects, the appointment notification, the top message and the exit.
         */
        private fun notifyAndCloseScreen(
            state: State,
            notification: AppointmentsUpdateReceiver.AppointmentNotification,
            popupText: Text
        ): Upd<State, Msg, Deps> {
            val updState = state.copy(isProcessing = false)
            val top = NotificationEffects.ShowTopNotification(popupText)
            val topEffect: Effekt<Deps, Msg> = top.adaptIdle(Deps::topNotificationManager)
            return updState with setOf(
                Effects.NotifyAppointmentUpdated(notification),
                topEffect,
                NavigationEffects.Exit { router }
            )
        }

        /**
         * While a request is in flight, further clicks do nothing; this is what blocks double
         * submission.
         */
        private fun handleCreateClick(state: State): Upd<State, Msg, Deps> {
            if (state.isProcessing) {
                return state with noEffects()
            }
            return when (val args = state.bookingArgs) {
                is BookingArgs.Idle,
                is BookingArgs.Rebook,
                is BookingArgs.CreateForClient,
                is BookingArgs.CreateAtDate,
                is BookingArgs.CreateAtTime -> {
                    // The effect gets the state from before isProcessing is set, so the create
                    // call sees the selection exactly as it stands.
                    state.copy(isProcessing = true) with Effects.CreateAppointmentEffect(state)
                }
                is BookingArgs.Modify -> {
                    handleModifyClick(state, args)
                }
            }
        }

        /**
         * Needs services and selectedTime to be set. Changes beyond the notes go to the modify
         * screen, changes to notes only are saved directly, and with no changes the screen just
         * closes.
         */
        private fun handleModifyClick(
            state: State,
            args: BookingArgs.Modify
        ): Upd<State, Msg, Deps> {
            val m = AppointmentModifiedData(
                state.services!!,
                state.selectedDate,
                state.selectedTime!!,
                state.duration,
                state.appointmentNotes,
                state.clientNotes
            )

            return when {
                // When date, time, services or duration differ, the modify screen takes over, and
                // its result returns as ModifyAppointmentOutput.
                !m.areNecessaryFieldsSame(args.appointment) -> {
                    state with NavigationEffects.NavigateTo(
                        Screens.Booking.modify(m)
                    ) { router }
                }
                (m.isAppointmentNotesDifferent(args.appointment)
                    || m.isCustomerNotesDifferent(args.appointment)) -> {
                    // Example: appointment notes cleared and client notes unchanged sends "" and
                    // null, so only the appointment notes are overwritten.
                    val updState = state.copy(isProcessing = true)
                    updState with Effects.UpdateNotes(
                        args.appointment,
                        if (m.isAppointmentNotesDifferent(args.appointment)) {
                            state.appointmentNotes ?: ""
                        } else null,
                        if (m.isCustomerNotesDifferent(args.appointment)) {
                            state.clientNotes ?: ""
                        } else null
                    )
                }
                else -> {
                    state with NavigationEffects.Exit { router }
                }
            }
        }

        /**
         * The section stays visible only if it is already shown and the duration is unchanged: 60
         * to 60 keeps it, 60 to 75 hides it.
         */
        private fun shouldShowSelectedTimePeriodSection(state: State, newDuration: Int): Boolean {
            return state.showSelectedPeriodSection && state.duration == newDuration
        }
    }

}
