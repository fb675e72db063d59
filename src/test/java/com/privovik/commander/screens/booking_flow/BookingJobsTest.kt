/*
 * Drives the app's booking screens under Robolectric against a StubServer started once for the
 * whole class, then checks what the server's store holds. Each test signs in a barber, seeds
 * clients and services on the server, and opens the home screen. It works the UI by tapping views
 * found by their text or by dispatching Msg objects straight into the screen fragments, then reads
 * the store's maps by key. Shared steps sit in private helpers built on small View extensions.
 * Timing rests on the choreographer paused before each test: screen(), shows() and click() wait
 * through AppRunner.follow, and idle() moves the main looper's clock on so each step's frames run
 * before the next check.
 */
package com.privovik.commander.screens.booking_flow

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.texts
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.screens.appointment.AppointmentFlowFragment
import com.privovik.commander.screens.appointment.details.AppointmentDetails
import com.privovik.commander.screens.appointment.details.AppointmentDetailsFragment
import com.privovik.commander.screens.booking_flow.block.main.BlockTime
import com.privovik.commander.screens.booking_flow.block.main.BlockTimeFragment
import com.privovik.commander.screens.booking_flow.creating.CreateAppointment
import com.privovik.commander.screens.booking_flow.creating.CreateAppointmentFragment
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequencyFragment
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointmentFragment
import com.privovik.commander.screens.booking_flow.select_client.SelectClientFragment
import com.privovik.commander.screens.booking_flow.select_client.list.BookingClientsListFragment
import com.privovik.commander.screens.booking_flow.services.SelectService
import com.privovik.commander.screens.booking_flow.services.SelectServiceFragment
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.clients.new_client.NewClientFragment
import com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtonsFragment
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.oneday.OneDayCalendarFragment
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Try
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.buttons.SquareButton
import com.privovik.squireui.widgets.search.SquireSearchView
import com.privovik.stubs.server.StubServer
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/** The booking screens as the calendar opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class BookingJobsTest {

    /**
     * Frames come only as the looper's clock reaches them. Robolectric's choreographer otherwise
     * moves the clock on and runs a frame at once each time one is asked for, so an animation that
     * never ends (the clients tab's loading shimmer, the splash logo's shimmer, a processing
     * indicator that restarts itself) keeps the main looper busy and a looper step never returns.
     */
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    /**
     * Settles the app before the Timber trees and Toothpick scopes go, so the next test builds
     * fresh ones; the server in the companion outlives this and carries every test's data.
     */
    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        Toothpick.reset()
    }

    /** Next Tuesday: a working day (9:00-18:00, shop time UTC) that is always in the future. */
    private val day: LocalDate = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))

    /**
     * Turns a wall time on [day] into the instant the store keeps, reading shop time as UTC; for
     * example, at(9) is 09:00Z on that Tuesday, which is what the 9:00 AM slot is saved as.
     */
    private fun at(hour: Int, minute: Int = 0): Instant = day.atTime(hour, minute).toInstant(ZoneOffset.UTC)

    /**
     * Reads this barber's appointments under the store's lock, oldest first by their dateTime
     * instant. Because the tests share one server, each test signs in with its own email and
     * filters by barber id.
     */
    private fun stored(barber: String) = synchronized(server.store) {
        server.store.appointments.values.filter { it["barberId"] == barber }.sortedBy { it["dateTime"] as Instant }
    }

    /**
     * Walks the plain path: the client, one service, then 9:00 AM. The one stored appointment must
     * carry the client's id, at(9), that single service id and isRecurring false.
     */
    @Test
    fun bookingFromTheCalendarStoresTheAppointment() {
        val barber = signInPaidBarber(server, "ann@example.com")
        val client = server.addClient(barber, "Bob", "Stone")
        val cut = server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        val create = newBooking(main)
        create.click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        // The service screen is left by dispatching OnNoThanksClicked to it rather than by tapping
        // a view.
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        pickTimeAndSave(main, "9:00 AM")

        val appointment = stored(barber).single()
        assertEquals(client, appointment["customerId"])
        assertEquals(at(9), appointment["dateTime"])
        assertEquals(listOf(cut), appointment["services"].serviceIds())
        assertEquals(false, appointment["isRecurring"])
    }

    /**
     * 7:00 AM lies before the 9:00 opening and is only listed after "See 58 more" is tapped. Save
     * shows a dialog, and nothing may be stored until its Yes is tapped.
     */
    @Test
    fun aTimeOutsideTheWorkingHoursIsBookedOnlyOnceConfirmed() {
        val barber = signInPaidBarber(server, "cal@example.com")
        server.addClient(barber, "Bob", "Stone")
        server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        newBooking(main).click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        val create = main.screen(CreateAppointmentFragment::class.java)
        create.dispatch(CreateAppointment.Msg.OnDateClicked(day))
        create.click("See 58 more")
        create.click("7:00 AM")
        create.click("Save new appointment")
        // The empty-store check runs only once the dialog is up, so it proves the save is held
        // back by the question and not merely unfinished.
        follow(main) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(stored(barber).isEmpty())

        // The dialog's views live in its own window, so Yes is searched in the dialog's decor
        // view, not the activity's.
        ShadowDialog.getLatestDialog().window!!.decorView.click("Yes")
        // The booking screen ceasing to be resumed is taken as the sign that the save went
        // through.
        follow(main) { it.resumed(CreateAppointmentFragment::class.java) == null }
        assertEquals(at(7), stored(barber).single()["dateTime"])
    }

    @Test
    fun aClientFoundBySearchIsChosenForTheBooking() {
        val barber = signInPaidBarber(server, "kay@example.com")
        server.addClient(barber, "Bob", "Stone")
        val main = openHome()
        newBooking(main).click("Choose a client")
        // single() fails the test if the client screen holds no search view or more than one.
        val search = main.screen(SelectClientFragment::class.java).requireView().views().filterIsInstance<SquireSearchView>().single()
        // The click opens the input. The loop then sets "B", "Bo" and "Bob" in turn, so each
        // prefix reaches the input's text watchers as typing would.
        search.squireSearchInput.performClick()
        "Bob".indices.forEach { search.squireSearchInput.setText("Bob".take(it + 1)) }
        // Waits for the result row, since the search answers after the text changes.
        follow(main) { search.searchRecyclerView.views().any { (it as? TextView)?.text?.toString() == "Bob Stone" } }
        search.searchRecyclerView.click("Bob Stone")
        val create = main.screen(CreateAppointmentFragment::class.java)
        // The booking's client row shows the chosen client in place of its prompt.
        follow(main) { texts(create.view).let { "Bob Stone" in it && "Choose a client" !in it } }
    }

    /**
     * With only a service and a time chosen, the save button must be disabled. It is still clicked
     * and the clock run, and the store must stay empty.
     */
    @Test
    fun withoutAClientTheBookingCannotBeSaved() {
        val barber = signInPaidBarber(server, "dan@example.com")
        server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        newBooking(main).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        val create = main.screen(CreateAppointmentFragment::class.java)
        create.dispatch(CreateAppointment.Msg.OnDateClicked(day))
        create.click("9:00 AM")
        // Searched across the activity's whole window; the first view whose parent is a
        // PrimaryButton is taken as the save control.
        val save = create.requireActivity().window.decorView.views().first { it.parent is PrimaryButton }
        assertFalse(save.isEnabled)
        save.performClick()
        idle()
        assertTrue(stored(barber).isEmpty())
    }

    @Test
    fun aClientAddedWhileBookingIsStoredAndChosen() {
        val barber = signInPaidBarber(server, "eve@example.com")
        val main = openHome()
        newBooking(main).click("Choose a client")
        // The floating button on the client screen opens the new-client form in place of picking
        // from the list.
        main.screen(SelectClientFragment::class.java).requireView().findViewById<View>(R.id.fab).performClick()
        val form = main.screen(NewClientFragment::class.java)
        form.dispatch(NewClient.Msg.PersonalDataMsg(PersonalData.Msg.OnFirstNameUpdated("Cara")))
        form.dispatch(NewClient.Msg.PersonalDataMsg(PersonalData.Msg.OnLastNameUpdated("Diaz")))
        form.dispatch(NewClient.Msg.OnSaveClicked)
        val create = main.screen(CreateAppointmentFragment::class.java)
        follow(main) { create.requireView().views().any { (it as? TextView)?.text?.toString() == "Cara Diaz" } }
        // The form's exit comes after the booking's return to its root, so the booking stays open with her chosen.
        idle()
        // Identity, not equality: the booking screen must be the same fragment instance that was
        // open before the form, not a new one.
        assertTrue(main.resumed(CreateAppointmentFragment::class.java) === create)
        create.shows("Cara Diaz")
        // single() also checks that the form stored exactly one customer for this barber.
        val client = synchronized(server.store) { server.store.customers.values.single { it["barberId"] == barber } }
        assertEquals("Cara", client["firstName"])
        assertEquals("Diaz", client["lastName"])
    }

    /**
     * Two services are picked with the confirm button rather than OnNoThanksClicked; the stored
     * duration must be 30 + 15 = 45 minutes.
     */
    @Test
    fun twoServicesAreBookedWithTheirSummedDuration() {
        val barber = signInPaidBarber(server, "fay@example.com")
        server.addClient(barber, "Bob", "Stone")
        val cut = server.addService(barber, "Haircut", 30, 3000)
        val beard = server.addService(barber, "Beard trim", 15, 1500)
        val main = openHome()
        newBooking(main).click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).click("Beard trim")
        // views() lists the button itself first, so the button is clicked if it holds the
        // listener, or else its first child that does.
        main.screen(SelectServiceFragment::class.java).requireView().findViewById<View>(R.id.confirm_button).views()
            .first { it.hasOnClickListeners() }.performClick()
        pickTimeAndSave(main, "9:00 AM")

        val appointment = stored(barber).single()
        assertEquals(listOf(cut, beard), appointment["services"].serviceIds())
        assertEquals(45, appointment["duration"])
    }

    /**
     * Appointment notes land on the appointment as customerNotes, while client notes land on the
     * customer record as notes.
     */
    @Test
    fun notesTypedForTheBookingAreSavedWithTheAppointmentAndTheClient() {
        val barber = signInPaidBarber(server, "gil@example.com")
        val client = server.addClient(barber, "Bob", "Stone")
        server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        newBooking(main).click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        main.screen(CreateAppointmentFragment::class.java).click("Add appointment notes")
        typeNotes(main, "Bring the old photo")
        main.screen(CreateAppointmentFragment::class.java).shows("Bring the old photo")
        main.screen(CreateAppointmentFragment::class.java).click("Add client notes")
        typeNotes(main, "Prefers scissors")
        main.screen(CreateAppointmentFragment::class.java).shows("Prefers scissors")
        pickTimeAndSave(main, "9:00 AM")

        assertEquals("Bring the old photo", stored(barber).single()["customerNotes"])
        // Reads the client by the id addClient returned, under the store's lock.
        assertEquals("Prefers scissors", synchronized(server.store) { server.store.customers[client]!!["notes"] })
    }

    /**
     * Every stored entry must be recurring every 14 days. Since stored() sorts by time, series[1]
     * is the second date, at(9) plus 14 days.
     */
    @Test
    fun aChosenFrequencyBooksARecurringSeries() {
        val barber = signInPaidBarber(server, "hal@example.com")
        server.addClient(barber, "Bob", "Stone")
        server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        bookRepeating(main, "Two weeks", "Every Two weeks")

        val series = stored(barber)
        assertTrue(series.size > 10)
        assertTrue(series.all { it["isRecurring"] == true && it["recurrEveryNumDays"] == 14 })
        assertEquals(at(9).plus(java.time.Duration.ofDays(14)), series[1]["dateTime"])
    }

    @Test
    fun modifyingOneOrAllAppointmentsOfASeriesMovesThemOnTheServer() {
        val barber = signInPaidBarber(server, "ivy@example.com")
        server.addClient(barber, "Bob", "Stone")
        server.addService(barber, "Haircut", 30, 3000)
        val main = openHome()
        bookRepeating(main, "Weekly", "Weekly")
        // Destructuring takes the first two entries of the sorted list: the series' first date and
        // the one a week later.
        val (first, second) = stored(barber).map { it["id"] as String }

        // Moving only the first to 10:00 must leave the second at 9:00 a week later.
        modify(main, first, day, "10:00 AM", "This appointment")
        val afterOne = synchronized(server.store) { server.store.appointments }
        assertEquals(at(10), afterOne[first]!!["dateTime"])
        assertEquals(at(9).plus(java.time.Duration.ofDays(7)), afterOne[second]!!["dateTime"])

        // All entries from the second onward move to 11:00; the first is filtered out below
        // because it was already moved on its own to 10:00.
        modify(main, second, day.plusDays(7), "11:00 AM", "All appointments", close = true)
        val afterAll = stored(barber).filter { it["id"] != first }
        assertTrue(afterAll.all { (it["dateTime"] as Instant).atZone(ZoneOffset.UTC).toLocalTime() == LocalTime.of(11, 0) })
    }

    @Test
    fun blockedTimeIsStoredAndCanBeEdited() {
        val barber = signInPaidBarber(server, "joe@example.com")
        val main = openHome()
        main.resumed(CalendarHomeButtonsFragment::class.java)!!.requireView().findViewById<View>(R.id.blockTime).performClick()
        val block = main.screen(BlockTimeFragment::class.java)
        block.dispatch(BlockTime.Msg.OnCalendarDateClicked(day))
        block.dispatch(BlockTime.Msg.OnStartTimeChanged(LocalTime.of(12, 0)))
        block.dispatch(BlockTime.Msg.OnEndTimeChanged(LocalTime.of(13, 0)))
        block.click("Enter description")
        typeNotes(main, "Lunch")
        main.screen(BlockTimeFragment::class.java).shows("Lunch")
        main.screen(BlockTimeFragment::class.java).requireView().findViewById<View>(R.id.blockTimeAction).press()
        follow(main) { it.resumed(BlockTimeFragment::class.java) == null }
        // The block is read from the store's days map; single() checks that exactly one was stored
        // for this barber.
        val blocked = synchronized(server.store) { server.store.days.values.single { it["barberId"] == barber } }
        assertEquals(listOf(day, 12, 13, "Lunch"), listOf(blocked["day"], blocked["startHour"], blocked["finishHour"], blocked["description"]))

        // Opens the stored block for editing as a tap on the calendar would, building the
        // BlockedTime from the stored id and the same 12:00-13:00 times.
        main.resumed(OneDayCalendarFragment::class.java)!!.dispatch(Calendar.Msg.OnBlockedSlotClick(BlockedTime(
            blocked["id"] as String, ShopDateTime.of(day, LocalTime.of(12, 0)), ShopDateTime.of(day, LocalTime.of(13, 0)), "Lunch", false)))
        val edit = main.screen(BlockTimeFragment::class.java)
        edit.dispatch(BlockTime.Msg.OnEndTimeChanged(LocalTime.of(13, 30)))
        edit.click("Update block time")
        follow(main) { it.resumed(BlockTimeFragment::class.java) == null }
        // Reads the map fetched before the edit, so this passes only if the server updates that
        // entry in place rather than replacing it.
        assertEquals(listOf(13, 30), synchronized(server.store) { listOf(blocked["finishHour"], blocked["finishMinute"]) })
    }

    /** Books a series, choosing its frequency by dragging the [row] to the picker's centre as a finger does. */
    private fun bookRepeating(main: Activity, row: String, shown: String) {
        newBooking(main).click("Choose a client")
        pickClient(main, "Bob Stone")
        main.screen(CreateAppointmentFragment::class.java).click("Select a service")
        main.screen(SelectServiceFragment::class.java).click("Haircut")
        main.screen(SelectServiceFragment::class.java).dispatch(SelectService.Msg.OnNoThanksClicked)
        main.screen(CreateAppointmentFragment::class.java).click("Does not repeat")
        // Waits for the frequency screen before taking the latest dialog; read any sooner, it
        // would be an older dialog or none.
        main.screen(SelectFrequencyFragment::class.java)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val list = sheet.findViewById<RecyclerView>(R.id.frequency_list)
        // Searched afresh on each call, as the list rebinds and moves its row views while it
        // scrolls.
        fun rowView() = list.views().firstOrNull { (it as? TextView)?.text?.toString() == row }
        follow(main) { rowView() != null }
        // The picker first scrolls its chosen row to the centre; the finger comes once that is done.
        idle()
        follow(main) { list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        // Drags by the gap between the list's centre and the row's centre. For a 600 px list and a
        // row spanning 100-160, dy = 300 - 130 = 170, so content moves down until the row sits
        // mid-list.
        list.drag(list.height / 2f - rowView()!!.let { (it.top + it.bottom) / 2f })
        follow(main) { list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        // Select is only pressed once the list has settled, so it reads the row now at the centre.
        sheet.findViewById<View>(R.id.select_button).press()
        val create = main.screen(CreateAppointmentFragment::class.java)
        // The booking screen showing [shown] confirms the frequency reached it before a time is
        // picked.
        follow(main) { create.requireView().views().any { (it as? TextView)?.text?.toString() == shown } }
        pickTimeAndSave(main, "9:00 AM")
    }

    /**
     * Opens the appointment's details from the calendar and its Modify, moves it and saves; then the
     * details sheet's Back, or its close when [close], returns to the calendar.
     */
    private fun modify(main: Activity, id: String, date: LocalDate, time: String, which: String, close: Boolean = false) {
        // Fetches the appointment through the app's own repository scope, blocking the test
        // thread. The cast fails the test if the fetch did not return a Try.Success.
        val appointment = runBlocking { KTP.openScope(app).getInstance(AppointmentsRepository::class.java).fetchAppointment(id) }
        main.resumed(OneDayCalendarFragment::class.java)!!.dispatch(Calendar.Msg.OnAppointmentClick((appointment as Try.Success).value))
        // Dragging the sheet up to its expanded appearance sends this; the actions row shows then.
        main.screen(AppointmentDetailsFragment::class.java).dispatch(AppointmentDetails.Msg.OnFullPresentationClicked)
        main.screen(AppointmentDetailsFragment::class.java).click("Modify")
        val create = main.screen(CreateAppointmentFragment::class.java)
        // Asks for another slot, then sets the target date directly.
        create.dispatch(CreateAppointment.Msg.OnAnotherSlotClicked)
        create.dispatch(CreateAppointment.Msg.OnDateClicked(date))
        // The modify form's button reads "Save appointment"; waiting for it confirms the form is
        // in that mode before the slots are used.
        create.shows("Save appointment")
        // The "See N more" count varies with the slots left, so the link is matched by its prefix.
        follow(main) { create.requireView().views().any { (it as? TextView)?.text?.startsWith("See ") == true } }
        create.requireView().views().first { (it as? TextView)?.text?.startsWith("See ") == true }.press()
        create.click(time)
        create.click("Save appointment")
        // The confirm screen asks whether to apply the move to this appointment or all of them,
        // then Yes saves.
        val confirm = main.screen(ModifyAppointmentFragment::class.java)
        confirm.click(which)
        confirm.click("Yes")
        follow(main) { it.resumed(CreateAppointmentFragment::class.java) == null }
        // The details sheet comes back into sight with its close.
        val closeButton = main.screen(AppointmentDetailsFragment::class.java).requireView().findViewById<View>(R.id.close_button)
        // Waits until the close button is laid out and its top edge on screen lies above the
        // window's bottom, so the sheet has come back into sight.
        follow(main) { closeButton.isLaidOut && IntArray(2).also(closeButton::getLocationOnScreen)[1] < main.window.decorView.height }
        if (close) closeButton.performClick()
        else (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Done once the appointment flow is no longer resumed; the calendar must then be the
        // resumed screen.
        follow(main) { it.resumed(AppointmentFlowFragment::class.java) == null }
        assertTrue(main.resumed(OneDayCalendarFragment::class.java) != null)
    }

    /**
     * Starts a booking from the calendar's add button and returns the create screen once it is
     * resumed.
     */
    private fun newBooking(main: Activity): CreateAppointmentFragment {
        main.resumed(CalendarHomeButtonsFragment::class.java)!!.requireView().findViewById<View>(R.id.addAppointment).performClick()
        return main.screen(CreateAppointmentFragment::class.java)
    }

    /**
     * Taps the client's row, then the view inside the SquareButton to confirm, and waits until the
     * booking screen shows the name.
     */
    private fun pickClient(main: Activity, name: String) {
        val list = main.screen(BookingClientsListFragment::class.java)
        list.click(name)
        list.requireView().views().first { it.parent is SquareButton }.performClick()
        val create = main.screen(CreateAppointmentFragment::class.java)
        follow(main) { create.requireView().views().any { (it as? TextView)?.text?.toString() == name } }
    }

    /**
     * Sets [day] by message rather than through the calendar, taps the slot, and saves. The save
     * counts as done once the booking screen is no longer resumed.
     */
    private fun pickTimeAndSave(main: Activity, time: String) {
        val create = main.screen(CreateAppointmentFragment::class.java)
        create.dispatch(CreateAppointment.Msg.OnDateClicked(day))
        create.click(time)
        create.click("Save new appointment")
        follow(main) { it.resumed(CreateAppointmentFragment::class.java) == null }
    }

    /** Types into the notes screen once it has shown its first state, and saves. */
    private fun typeNotes(main: Activity, text: String) {
        // Waits for a shown EditText and takes the last shown one in the window's tree; follow
        // returns the activity whose window is searched again.
        val editor = follow(main) { it.window.decorView.views().any { v -> v is EditText && v.isShown } }
            .window.decorView.views().last { it is EditText && it.isShown } as EditText
        idle()
        // The screen's first render writes the notes it was opened with; type again if it lands after.
        follow(main) { (editor.text.toString() == text).also { typed -> if (!typed) editor.setText(text) } }
        idle()
        // Fails with IllegalStateException if the text did not hold after the clock ran.
        check(editor.text.toString() == text)
        // Saves with the last shown view inside a PrimaryButton in the editor's window.
        editor.rootView.views().last { it.parent is PrimaryButton && it.isShown }.performClick()
        idle()
    }

    /**
     * The store keeps services as a list of maps, each with a serviceId; anything that is not a
     * list throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Any?.serviceIds() = (this as List<Map<String, Any?>>).map { it["serviceId"] }

    /**
     * Waits until a fragment of [type] is resumed in this activity and returns it.
     */
    private fun <T : Fragment> Activity.screen(type: Class<T>): T = follow(this) { it.resumed(type) != null }.resumed(type)!!

    /** Runs the main looper's clock on by 250 ms, in steps as AppRunner.follow takes them. */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }

    /**
     * Waits for a TextView whose whole text equals [text]; a substring does not match.
     */
    private fun Fragment.shows(text: String) =
        follow(requireActivity()) { requireView().views().any { (it as? TextView)?.text?.toString() == text } }

    /**
     * Runs the clock first so pending renders land, waits for the text, then taps it.
     */
    private fun Fragment.click(text: String) {
        idle()
        shows(text)
        requireView().click(text)
    }

    /**
     * Finds the first TextView with exactly [text] and taps its nearest ancestor-or-self that has
     * a click listener. For example, a label inside a clickable row taps the row. Either first()
     * throws NoSuchElementException when nothing matches.
     */
    private fun View.click(text: String) {
        val view = views().first { (it as? TextView)?.text?.toString() == text }
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /** Drags the view by [dy] px with a finger that stops before it lets go, so nothing flings. */
    private fun View.drag(dy: Float) {
        val x = width / 2f
        val y = height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Long, toY: Float) =
            MotionEvent.obtain(start, start + at, action, x, toY, 0).let { dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0, y)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it * 20L, y + dy * it / 10) }
        touch(MotionEvent.ACTION_MOVE, 1000, y + dy)
        touch(MotionEvent.ACTION_UP, 1200, y + dy)
        idle()
    }

    /** Taps the view or the first view inside it that takes taps, as a finger on it would. */
    private fun View.press() {
        views().first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /**
     * Pre-order listing: a parent comes before its children, and children come in index order. So
     * first() finds the outermost match and last() the latest one in the tree.
     */
    private fun View.views(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).views() } } ?: emptyList())

    companion object {
        // Set once before any test runs, and shared by all of them.
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
